/*
 * Part of the stand-in for the maker's db plug-in (not served by any registry): the MyBatis
 * interceptor that pages a query whose parameters hold a Page, with a count query and LIMIT.
 */
package com.ohaotian.plugin.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.cache.CacheKey;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.scripting.defaults.DefaultParameterHandler;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;

@Intercepts({
        @Signature(type = Executor.class, method = "query",
                args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class}),
        @Signature(type = Executor.class, method = "query",
                args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class,
                        CacheKey.class, BoundSql.class})})
public class PageQueryInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        Object[] args = invocation.getArgs();
        MappedStatement statement = (MappedStatement) args[0];
        Object parameter = args[1];
        Page<?> page = findPage(parameter);
        if (page == null) {
            return invocation.proceed();
        }
        Executor executor = (Executor) invocation.getTarget();
        BoundSql boundSql = args.length == 6 ? (BoundSql) args[5] : statement.getBoundSql(parameter);
        String sql = boundSql.getSql();
        page.setTotalCount(count(executor.getTransaction().getConnection(), statement, parameter,
                withSql(statement, boundSql, "select count(0) from (" + sql + ") page_count", parameter)));
        int offset = Math.max(page.getPageNo() - 1, 0) * page.getPageSize();
        BoundSql pagedSql = withSql(statement, boundSql, sql + " limit " + offset + ", " + page.getPageSize(), parameter);
        CacheKey cacheKey = executor.createCacheKey(statement, parameter, RowBounds.DEFAULT, pagedSql);
        return executor.query(statement, parameter, RowBounds.DEFAULT, (ResultHandler<?>) args[3], cacheKey,
                pagedSql);
    }

    /**
     * The same statement with other SQL text: same parameter mappings and additional parameters.
     */
    private static BoundSql withSql(MappedStatement statement, BoundSql boundSql, String sql, Object parameter) {
        BoundSql rewritten = new BoundSql(statement.getConfiguration(), sql, boundSql.getParameterMappings(), parameter);
        for (ParameterMapping mapping : boundSql.getParameterMappings()) {
            String name = mapping.getProperty();
            if (boundSql.hasAdditionalParameter(name)) {
                rewritten.setAdditionalParameter(name, boundSql.getAdditionalParameter(name));
            }
        }
        return rewritten;
    }

    private int count(Connection connection, MappedStatement statement, Object parameter, BoundSql countBoundSql)
            throws SQLException {
        try (PreparedStatement prepared = connection.prepareStatement(countBoundSql.getSql())) {
            new DefaultParameterHandler(statement, parameter, countBoundSql).setParameters(prepared);
            try (ResultSet resultSet = prepared.executeQuery()) {
                return resultSet.next() ? resultSet.getInt(1) : 0;
            }
        }
    }

    private static Page<?> findPage(Object parameter) {
        if (parameter instanceof Page) {
            return (Page<?>) parameter;
        }
        if (parameter instanceof Map) {
            List<Object> values = new ArrayList<>(((Map<?, ?>) parameter).values());
            for (Object value : values) {
                if (value instanceof Page) {
                    return (Page<?>) value;
                }
            }
        }
        return null;
    }
}
