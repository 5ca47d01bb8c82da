/*
 * Stand-in for the maker's cache client of the same name (not served by any registry).
 * It hands on to Jedis against one Redis server: plain values are stored Java-serialized,
 * hash fields as strings.
 */
package com.ohaotian.plugin.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisPool;

public class CacheClient {

    private final JedisPool jedisPool;

    public CacheClient(JedisPool jedisPool) {
        this.jedisPool = jedisPool;
    }

    public JedisPool getJedisPool() {
        return jedisPool;
    }

    public boolean isCluster() {
        return false;
    }

    public JedisCluster getJedisCluster() {
        return null;
    }

    public void set(String key, Object value) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.set(bytes(key), serialize(value));
        }
    }

    public void set(String key, Object value, int expireSeconds) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.setex(bytes(key), expireSeconds, serialize(value));
        }
    }

    public Object get(String key) {
        try (Jedis jedis = jedisPool.getResource()) {
            return deserialize(jedis.get(bytes(key)));
        }
    }

    public <T> T get(String key, Class<T> type) {
        return type.cast(get(key));
    }

    public void delete(String key) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.del(key);
        }
    }

    public Set<String> getkeys(String pattern) {
        try (Jedis jedis = jedisPool.getResource()) {
            return jedis.keys(pattern);
        }
    }

    public String hget(String key, String field) {
        try (Jedis jedis = jedisPool.getResource()) {
            return jedis.hget(key, field);
        }
    }

    public void hset(String key, String field, String value) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.hset(key, field, value);
        }
    }

    public void hdel(String key, String... fields) {
        try (Jedis jedis = jedisPool.getResource()) {
            jedis.hdel(key, fields);
        }
    }

    public Map<String, String> hgetAll(String key) {
        try (Jedis jedis = jedisPool.getResource()) {
            return jedis.hgetAll(key);
        }
    }

    private static byte[] bytes(String key) {
        return key.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] serialize(Object value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream objectOut = new ObjectOutputStream(out)) {
            objectOut.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("value can't be cached: " + value, e);
        }
        return out.toByteArray();
    }

    private static Object deserialize(byte[] data) {
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("cached value can't be read", e);
        }
    }
}
