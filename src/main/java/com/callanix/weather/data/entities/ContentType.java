/*
 * Seven plain enum constants, with no fields or methods.
 */
package com.callanix.weather.data.entities;

public enum ContentType {
    APP,
    ZTIME,
    CTIME,
    CALL_ALWAYS,
    CALL_C_TIMES,
    BATTERY,
    TEST
    ;
}
