/*
 * Keeps the app's local SQLite database through ORMLite with one table for User and one for
 * PersonVo. The platform calls onCreate when the file is first made and onUpgrade when the stored
 * version is below the one passed here; onUpgrade drops both tables and then runs onCreate, so
 * every upgrade empties them.
 */
package com.drabevo.frcltravel.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.drabevo.frcltravel.app.entity.User;
import com.drabevo.frcltravel.app.entity.person.approve.PersonVo;

import java.sql.SQLException;

/**
 * 本地数据库：登录用户（User）和常用旅客（PersonVo）两张表
 */
public class BaseDbHelper extends OrmLiteSqliteOpenHelper {

	public BaseDbHelper(Context context) {
		// The null argument makes SQLite use its default cursor factory.
		super(context, DataBaseFiledParams.DB_FILE_NAME, null, DataBaseFiledParams.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, User.class);
			TableUtils.createTable(connectionSource, PersonVo.class);
		} catch (SQLException e) {
			// onCreate cannot throw a checked exception, so a failed table creation is rethrown
			// unchecked and stops the database from opening.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 版本升级时删除旧表后重建，本地数据不保留
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// The true flag makes ORMLite ignore errors, so a table that does not exist yet does
			// not abort the upgrade.
			TableUtils.dropTable(connectionSource, User.class, true);
			TableUtils.dropTable(connectionSource, PersonVo.class, true);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		onCreate(database, connectionSource);
	}

}
