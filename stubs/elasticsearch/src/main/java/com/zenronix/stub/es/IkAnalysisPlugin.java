/*
 * Stand-in for the IK analysis plugin of Elasticsearch (served by no registry): registers the
 * analyzers "ik_smart" and "ik_max_word" that the program's index settings and queries name.
 * Both hand on to Lucene's SmartChineseAnalyzer, which splits Chinese text into words.
 */
package com.zenronix.stub.es;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.cn.smart.SmartChineseAnalyzer;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.index.IndexSettings;
import org.elasticsearch.index.analysis.AbstractIndexAnalyzerProvider;
import org.elasticsearch.index.analysis.AnalyzerProvider;
import org.elasticsearch.indices.analysis.AnalysisModule.AnalysisProvider;
import org.elasticsearch.plugins.AnalysisPlugin;
import org.elasticsearch.plugins.Plugin;

public class IkAnalysisPlugin extends Plugin implements AnalysisPlugin {

    @Override
    public Map<String, AnalysisProvider<AnalyzerProvider<? extends Analyzer>>> getAnalyzers() {
        Map<String, AnalysisProvider<AnalyzerProvider<? extends Analyzer>>> analyzers = new HashMap<>();
        analyzers.put("ik_smart", SmartCnProvider::new);
        analyzers.put("ik_max_word", SmartCnProvider::new);
        return analyzers;
    }

    /** One SmartChineseAnalyzer per index and analyzer name. */
    static class SmartCnProvider extends AbstractIndexAnalyzerProvider<SmartChineseAnalyzer> {

        private final SmartChineseAnalyzer analyzer = new SmartChineseAnalyzer();

        SmartCnProvider(IndexSettings indexSettings, org.elasticsearch.env.Environment env, String name,
                        Settings settings) {
            super(indexSettings, name, settings);
        }

        @Override
        public SmartChineseAnalyzer get() {
            return analyzer;
        }
    }
}
