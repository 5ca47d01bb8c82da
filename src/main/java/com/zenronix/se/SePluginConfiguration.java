/*
 * Builds the plug-in beans from application properties. A Jedis pool built from the spring.redis
 * settings backs the cache client, the file client gets a local path, and the paging interceptor
 * takes no settings.
 */
package com.zenronix.se;

import com.ohaotian.plugin.cache.CacheClient;
import com.ohaotian.plugin.db.PageQueryInterceptor;
import com.ohaotian.plugin.file.FileClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * Beans of the framework plug-ins that the code injects: the cache client, the file client and
 * the paging interceptor of the db plug-in.
 */
@Configuration
public class SePluginConfiguration {

    /**
     * Spring calls close on the pool at shutdown, and the database index falls back to 0 when
     * unset.
     */
    @Bean(destroyMethod = "close")
    public JedisPool jedisPool(@Value("${spring.redis.host}") String host, @Value("${spring.redis.port}") int port,
                               @Value("${spring.redis.database:0}") int database) {
        // The null argument is the password, and the timeout is the Jedis default.
        return new JedisPool(new JedisPoolConfig(), host, port, Protocol.DEFAULT_TIMEOUT, null, database);
    }

    @Bean
    public CacheClient cacheClient(JedisPool jedisPool) {
        return new CacheClient(jedisPool);
    }

    @Bean
    public FileClient fileClient(@Value("${plugin.file.local-path}") String localPath) {
        return new FileClient(localPath);
    }

    @Bean
    public PageQueryInterceptor pageQueryInterceptor() {
        return new PageQueryInterceptor();
    }
}
