/*
 * Holds the database file name and schema version as shared constants.
 */
package com.drabevo.frcltravel.app.db;

public class DataBaseFiledParams {

    /**
     * 数据库名
     */
    public static final String DB_FILE_NAME = "tempus.db";
    /**
     * 数据版本
     */
    public static final int DB_VERSION = 4;
}
