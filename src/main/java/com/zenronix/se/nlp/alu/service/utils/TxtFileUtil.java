/*
 * Reads a byte stream into a list of lines and writes text to files, always as UTF-8. readLine
 * decodes the stream line by line, and closing its reader also closes the stream it was given.
 * writeContent writes a list of words to a path, either appending or truncating. writeNameToTxt
 * replaces a file with a single string, creating any missing parent directories first. IO failures
 * are printed rather than thrown.
 */
package com.zenronix.se.nlp.alu.service.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TxtFileUtil {

    /**
     * 读文件，返回所有行
     * @param fis 文件流，类路径下的文件也可读
     */
    public static List<String> readLine(InputStream fis) throws IOException {
        List<String> nameList = new ArrayList<>();
        try (InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
             BufferedReader br =  new BufferedReader(isr);) {
            // 读取数据
            String str;
            // Line terminators are stripped, so text ending in a newline adds no trailing empty
            // entry, and an empty stream gives an empty list.
            while ((str = br.readLine()) != null) {
                nameList.add(str);
            }
        }
        return nameList;
    }

    /**
     * 写内容到文件
     */
    public static boolean writeContent(List<String> words, String outPath, boolean isAppend) {
        // With isAppend false an existing file is truncated, so an empty list leaves an empty
        // file.
        try (FileOutputStream fos = new FileOutputStream(outPath, isAppend);
             OutputStreamWriter writer= new OutputStreamWriter(fos, StandardCharsets.UTF_8)) {
            for (String word : words) {
                writer.write(word);
                // Each word, the last included, is followed by CRLF, so ["a", "b"] writes
                // "a\r\nb\r\n".
                writer.append("\r\n");
            }
            writer.close();
            fos.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // IO errors are printed and reported only through the false result.
            return false;
        }
    }


    /**
     * 把名字写到文件中
     */
    public static void writeNameToTxt(String content, String path) {
        OutputStreamWriter writer = null;
        try {
            File file = new File(path);

            if (file.exists()) {
                file.delete();
            }
            // getParentFile is null for a bare file name, so no directories are created in that
            // case.
            if (file.getParentFile() != null && !(file.getParentFile().exists())) {
                boolean mkdir = file.getParentFile().mkdirs();
                if (!mkdir) {
                    // Thrown as unchecked, so it is not caught by the IOException handler below.
                    throw new RuntimeException("创建目标文件所在目录失败！");
                }
            }
            file.createNewFile();
            writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            // A null content still leaves an empty, newly created file.
            if (null != content) {
                writer.write(content);
            }
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != writer) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
