/*
 * Plugs into HanLP's IO so that reads resolve the path on the classpath while writes go to a plain
 * file-system path. The same path string can therefore point to two different places.
 */
package com.zenronix.se.nlp.service.component;

import com.hankcs.hanlp.corpus.io.IIOAdapter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.springframework.core.io.ClassPathResource;

public class ResourceIOAdapter implements IIOAdapter {
    @Override
    public InputStream open(String path) throws IOException {
        ClassPathResource resource = new ClassPathResource(path);
        return resource.getInputStream();
    }

    @Override
    public OutputStream create(String path) throws IOException {
        return new FileOutputStream(path);
    }
}
