/*
 * Spring configuration that sets up the JFinal ActiveRecord layer on a Hikari pool built from the
 * spring.datasource properties, and exposes the database name as a String bean. The plugin bean is
 * skipped when JFinal already holds a working configuration, and any failure while starting ends
 * the JVM. getDatabaseName returns the configured name or derives it from the JDBC URL.
 */
package com.zenronix.se.manage.config;

import com.jfinal.plugin.activerecord.ActiveRecordPlugin;
import com.jfinal.plugin.activerecord.DbKit;
import com.jfinal.plugin.activerecord.dialect.MysqlDialect;
import com.jfinal.plugin.hikaricp.HikariCpPlugin;

import java.sql.Connection;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 多数据源配置
 *
 */
@Configuration
public class MuitDataSourceConfig {
    private static final Logger log = LoggerFactory.getLogger(MuitDataSourceConfig.class);

    @Value("${spring.datasource.url}")
    private String mainDbUrl;

    @Value("${spring.datasource.username}")
    private String mainDbUname;

    @Value("${spring.datasource.password}")
    private String mainDbPwd;

    @Value("${spring.datasource.databaseName:DYC_UCC}")
    private String databaseName;

    @Value("${spring.datasource.driver-class-name}")
    private String driverClassName;

    // 数据库连接
    @Bean
    public ActiveRecordPlugin getActiveRecordPlugin() {
        try {
            // If a JFinal configuration already yields a connection, the bean is null so no second
            // pool is started; try-with-resources closes that test connection.
            if (DbKit.getConfig() != null) {
                try (Connection conn = DbKit.getConfig().getConnection()) {
                    if (conn != null) {
                        return null;
                    }
                }
            }
            // 主数据源
            HikariCpPlugin dp = new HikariCpPlugin(mainDbUrl, mainDbUname, mainDbPwd, driverClassName);
            // The pool is started first because the ActiveRecordPlugin, registered under the name
            // DATAPLAT, draws its connections from it.
            dp.start();
            ActiveRecordPlugin arp = new ActiveRecordPlugin("DATAPLAT", dp);
            arp.setDialect(new MysqlDialect());
            arp.start();
            log.info("多数据源连接成功!");
            return arp;
        } catch (Exception e) {
            e.printStackTrace();
            log.error("多数据源连接失败，应用已经停止！");
            // Exits with status -1; the return below only satisfies the method's declared return
            // type.
            System.exit(-1);
            return null;
        }
    }

    @Bean
    public String getDatabaseName() {
        // databaseName defaults to DYC_UCC, so URL parsing runs only when the property is set to a
        // blank value.
        if (!StringUtils.isBlank(databaseName)) {
            // 如果已经设置了databaseName，直接返回，不再进行解析
            return databaseName;
        }

        if(mainDbUrl != null && mainDbUrl.startsWith("jdbc:mysql://")){
            String[] parts = mainDbUrl.split("/");
            if (parts.length > 1) {
                databaseName = parts[parts.length - 1].split("\\?")[0];
            }
        }
        else if(mainDbUrl != null && mainDbUrl.startsWith("jdbc:dm://")){
            String[] parts = mainDbUrl.split("/");
            if(parts.length > 3){
                String dbSegment = parts[3];
                databaseName = dbSegment.split("\\?")[0];
            }
        }
        // Any other URL prefix leaves the blank value; a parsed name is stored back in the field,
        // so later calls return it at once.
        return databaseName;
    }

}
