/*
 * Stand-in for the maker's file-server client of the same name (not served by any registry):
 * files are kept in a local folder. An upload returns "<path>/<fileName>", which reads as a
 * FastDFS id: the first folder is the group, the rest the file name.
 */
package com.ohaotian.plugin.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileClient {

    private final Path root;

    public FileClient(String rootFolder) {
        this.root = Paths.get(rootFolder).toAbsolutePath().normalize();
    }

    public Path getRoot() {
        return root;
    }

    public String uploadFileByInputStream(String path, String fileName, InputStream inputStream) {
        String filePath = trim(path) + "/" + fileName;
        Path target = resolve(filePath);
        try {
            Files.createDirectories(target.getParent());
            Files.copy(inputStream, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return filePath;
    }

    public InputStream downLoadToInputStream(String filePath) {
        try {
            return Files.newInputStream(resolve(filePath));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path resolve(String filePath) {
        Path target = root.resolve(trim(filePath)).normalize();
        if (!target.startsWith(root)) {
            throw new IllegalArgumentException("path leaves the file folder: " + filePath);
        }
        return target;
    }

    private static String trim(String path) {
        String trimmed = path.replace('\\', '/');
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }
}
