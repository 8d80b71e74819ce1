/*
 * Holds one pair of string column values as an immutable data-class value.
 */
package com.eldero.shreekrishnachalisa

data class CsvData(val column1: String, val column2: String)
