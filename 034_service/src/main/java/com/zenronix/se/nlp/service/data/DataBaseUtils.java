/*
 * Opens MySQL connections over JDBC with fixed settings and writes string collections to text
 * files, one item per line; the Query*Service classes use both for their export runs. getConn
 * opens a new connection on every call and keeps the newest one in a static field.
 */
package com.zenronix.se.nlp.service.data;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.Set;

public class DataBaseUtils {
	private static final String driver = "com.mysql.jdbc.Driver";

	private static final String url = "jdbc:mysql://203.0.113.1:3301/search_db?autoReconnect=true&rewriteBatchedStatements=true&connectTimeout=3000&useSSL=true";

	private static final String username = "search";

	private static final String password = "YOUR_DB_PASSWORD";

	private static Connection conn = null;

	private DataBaseUtils() {
	}

	/**
	 * Loads the driver class, then connects. If either step throws, the trace is printed and the
	 * method returns the connection from the last successful call, or null if no call has
	 * succeeded yet.
	 */
	public static Connection getConn() {
		try {
			Class.forName(driver).newInstance();
			conn = DriverManager.getConnection(url, username, password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return conn;
	}

	/**
	 * 像txt写入数据，一行一个数据
	 * @param words
	 * @param outPath
	 * @param isAppend
	 * @return
	 */
	public static boolean writeContent(List<String> words,String outPath,boolean isAppend) {
		try
		{
			FileOutputStream fos = new FileOutputStream(outPath,isAppend);
			OutputStreamWriter writer = new OutputStreamWriter(fos);
			for (String word:words) {
				writer.write(word);
				// Each item is followed by CRLF. The writer uses the platform default charset, and
				// an IOException makes the method return false instead of throwing.
				writer.append("\r\n");
			}
			writer.close();
			fos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	public static boolean writeContent(Set<String> words,String outPath,boolean isAppend) {
		try
		{
			FileOutputStream fos = new FileOutputStream(outPath,isAppend);
			OutputStreamWriter writer = new OutputStreamWriter(fos);
			// Lines come out in the set's iteration order.
			for (String word:words) {
				writer.write(word);
				writer.append("\r\n");
			}
			writer.close();
			fos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
