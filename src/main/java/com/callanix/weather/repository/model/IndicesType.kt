/*
 * Index categories whose numeric codes are comma-joined into the indices request's type query.
 */
package com.callanix.weather.repository.model

enum class IndicesType(val code: String) {
    SPT("1"),
    CW("2"),
    DRSG("3"),
    UV("5"),
    TRAV("6"),
    COMF("8"),
    FLU("9"),
    AP("10")
}
