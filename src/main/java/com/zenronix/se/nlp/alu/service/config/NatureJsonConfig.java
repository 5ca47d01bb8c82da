/*
 * Supplies a Jackson module bean that serializes HanLP Nature values as their toString text.
 */
package com.zenronix.se.nlp.alu.service.config;

import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.hankcs.hanlp.corpus.tag.Nature;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * HanLP 的词性 Nature 是没有 getter 的类，分词结果（Term）返回时按词性名称输出
 */
@Configuration
public class NatureJsonConfig {

    @Bean
    public Module natureJsonModule() {
        SimpleModule module = new SimpleModule();
        // ToStringSerializer writes a JSON string, so a term's nature appears as its tag name
        // instead of being serialized as a bean.
        module.addSerializer(Nature.class, ToStringSerializer.instance);
        return module;
    }
}
