/*
 * Stand-in for the maker's class of the same name (not served by any registry): a FastDFS
 * file id split into its group (the first folder) and file name (the rest).
 */
package com.ohaotian.plugin.file.fastdfs;

public class FastdfsFileInfo {

    private String groupName;

    private String fileName;

    public static FastdfsFileInfo toFastdfsFileInfo(String fileId) {
        String id = fileId.startsWith("/") ? fileId.substring(1) : fileId;
        int slash = id.indexOf('/');
        FastdfsFileInfo info = new FastdfsFileInfo();
        info.groupName = slash < 0 ? "" : id.substring(0, slash);
        info.fileName = id.substring(slash + 1);
        return info;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFileName() {
        return fileName;
    }
}
