/*
 * Collects shared constants: separators, request and response key names, protocol codes, string
 * dictionary codes, status and flag values, node paths and working-directory paths. Fields
 * declared in an interface are implicitly public static final and its nested classes implicitly
 * public static, so every value is read as Constants.X or Constants.Group.X without creating
 * anything. All fields are final and hold immutable strings or Integers; the values computed at
 * run time come from system properties and File.separator and are fixed once Constants and
 * projectPath are initialized.
 */
package com.zenronix.se.search.qa.constant;

import java.io.File;

/**
 * 后端服务常量定义
 */
public interface Constants {
    public static final String HTTP_POST = "POST";
    public static final String EPR_PATH = "eprPath";
    public static final String ATTR_BODY = "attrBody";
    /**
     * Is a regular-expression metacharacter: "a|b".split(VERTICAL) yields "a", "|", "b" because
     * the empty alternation matches between every character, so quote it with Pattern.quote when
     * splitting.
     */
    public static final String VERTICAL = "|";
    public static final String SLASH = "/";
    public static final String DOUBLE_SLASH = "//";
    public static final int RETRY = 3;
    public static final int TIME_OUT = 3000;
    public static final String COLONS = ":";
    public static final String COLONSZH = ";";
    /**
     * Holds a full stop, which in a regex matches any character: "a.b".split(COMMA) returns an
     * empty array, since every piece is empty and trailing empty strings are dropped.
     */
    public static final String COMMA = ".";
    public static final String COMMAZH = ",";
    public static final String ESB = "ESB";
    public static final String UNDERLINE = "_";
    public static final String PRE_VERSION = "v";
    public static final String RSP_BODY = "body";
    public static final String RSP_HEADER = "header";
    /**
     * Read once at initialization: "\n" on Unix-like systems and "\r\n" on Windows, so text joined
     * with it differs by platform.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * The JVM working directory when Constants is initialized; every projectPath entry is rooted
     * here, so those paths change with where the process is launched.
     */
    public static final String SYSTEM_PATH = System.getProperty("user.dir");
    /**
     * Platform name separator, "/" or "\", used between projectPath segments; SLASH stays a
     * forward slash on every platform.
     */
    public static final String SEPA = File.separator;
    public static final String SVC_PATH = "svcservice";
    public static final String REQ = "req";
    public static final String RSP = "rsp";
    /**
     * Carries its leading dot, so it is appended straight to a base name: "order" plus this gives
     * "order.jsonschema".
     */
    public static final String GENERATED_JSONSCHEMA = ".jsonschema";

    //projectPath
    public static final String SOURCEPATH = "java";
    /**
     * Together with SOURCEPATH above and the names down to WSPATH, these are the folder names
     * projectPath appends under SVC_PATH; changing one moves that directory.
     */
    public static final String PROCESSORPATH = "javac";
    public static final String JARPATH = "jar";
    public static final String XSDPATH = "xsd";
    public static final String JSONPATH = "json";
    public static final String LIBPATH = "lib";
    public static final String WSPATH = "ws";
    /**
     * A charset name for Charset.forName or String.getBytes(String); the latter declares the
     * checked UnsupportedEncodingException, which StandardCharsets.UTF_8 avoids.
     */
    public static final String ENCODING = "UTF-8";
    public static final String HREGION_ADDR = "hregionAddr";
    public static final String OUTPUT_PROTOCAL = "outputProtocal";
    /**
     * Begins with a slash while ADMIN_ZK_PATH ends without one, so concatenating the two yields a
     * single separator.
     */
    public static final String ADMIN_ITF_PATH = "/ability/synchronousData";
    public static final String ADMIN_ZK_PATH = "http://zk-member-admin";
    public static final String EXT = "ext";
    public static final String EXT_INPUT = "extInput";
    public static final String EXT_TARGET_URL = "extTargetUrl";
    /**
     * Result codes are strings, so compare them with equals against strings; an Integer 0 or 1 is
     * never equal to them.
     */
    public static final String SUCCESS_CODE = "0";
    public static final String FAILD_CODE = "1";


    /**
     * jwt token 在redis存储的key
     */
    public static final String JWT_TOKEN = "jwtToken";
    /**
     * 用户ID
     */
    public static final String USER_ID = "userId";

    /**
     * 租户ID
     */
    public static final String TENANT_ID = "tenantId";

    /**
     * 用户信息存放key
     */
    public static final String USER_INFO = "userInfo";

    public static final String CMDB_URL = "http://203.0.113.10:8000";
    public static final String PRJ_SEL = "/app/projectManager/selectAll";
    public static final String ENV_SEL = "/app/envManager/selectAll";
    public static final String CLUSTER_SEL = "/app/clusterManager/selectAll";

    /**
     * Its five codes "0" to "4" are declared in the same order as the five names in
     * OutputProtocalString: json, xml, ws, hsf, dubbo.
     */
    class OutputProtocal {
        public static final String JSON_PROTOCAL = "0";
        public static final String XML_PROTOCAL = "1";
        public static final String WS_PROTOCAL = "2";
        public static final String HSF_PROTOCAL = "3";
        public static final String DUBBO_PROTOCAL = "4";

    }

    /**
     * Has only json, xml and ws; hsf and dubbo appear only among the output names.
     */
    class InputProtocalString {
        public static final String JSON_PROTOCAL = "json";
        public static final String XML_PROTOCAL = "xml";
        public static final String WS_PROTOCAL = "ws";
    }

    class OutputProtocalString {
        public static final String JSON_PROTOCAL = "json";
        public static final String XML_PROTOCAL = "xml";
        public static final String WS_PROTOCAL = "ws";
        public static final String HSF_PROTOCAL = "hsf";
        public static final String DUBBO_PROTOCAL = "dubbo";
    }

    /**
     * Integer constants are boxed: compare them with equals or intValue, because == compares
     * references and holds only for values both autoboxed within the cached range -128 to 127.
     */
    class ProvideType {
        public static final Integer PROVIDE_TYPE_TRUE = 1;
        public static final Integer PROVIDE_TYPE_FALSE = 0;
    }

    /**
     * Values rise with priority, so numeric order matches it: LOW 0 < MEDIUM 1 < HIGH 2.
     */
    class Priority {
        public static final Integer PRIORITY_LOW = 0;
        public static final Integer PRIORITY_MEDIUM = 1;
        public static final Integer PRIORITY_HIGH = 2;
    }

    /**
     * Holds two key names and two fixed values; the code "9999" is distinct from FAILD_CODE "1",
     * so the two error codes are not interchangeable.
     */
    class CodeError {
        public static final String EEROR_CODE = "rspCode";
        public static final String EEROR_MSG = "rspDesc";
        public static final String EEROR_CODE_STRING = "9999";
        public static final String EEROR_MSG_STRING = "请求失败！请等待能力初始化完成，能力平台启动中...";
    }

    class RegionType {
        public static final Integer COMMON = 0;
        public static final Integer GRAY = 1;
        public static final Integer MOCK = 2;
    }

    class Args {
        public static final String ARGS1 = "args1";
        public static final String ARGS2 = "args2";
        public static final String ARGS3 = "args3";
        public static final String ARGS4 = "args4";
    }

    class ExtPointType {
        public static final Integer PAGE_POINT = 0;
        public static final Integer ASSEMBLY_POINT = 1;
        public static final Integer JSON_POINT = 2;
    }

    /**
     * Pairs each scheme string with a numeric code, "http" with 0 and "https" with 1; protocol
     * below repeats both strings and adds "rpc".
     */
    class Http {
        public static final String HTTP = "http";
        public static final Integer HTTP_INT = 0;
        public static final String HTTPS = "https";
        public static final Integer HTTPS_INT = 1;
    }

    class HttpAuthenticate {
        public static final Integer SINGLE = 0;
        public static final Integer DUBBO = 1;
    }

    /**
     * Shares its simple name with javax.net.ssl.TrustManager, so a file importing both must
     * qualify one of them.
     */
    class TrustManager {
        public static final Integer VERIFICATION = 0;
        public static final Integer TRUSTALL = 1;
    }

    class protocol {
        public static final String HTTP = "http";
        public static final String HTTPS = "https";
        public static final String RPC = "rpc";
    }

    class HttpMethod {
        public static final String POST = "POST";
        public static final String GET = "GET";
    }

    /**
     * Dictionary codes run as strings from "1000" to "1039" with no gaps or repeats. ABILITYTYPE
     * ("1005") and ABILITY_TYPE ("1035") are separate codes despite near-identical names, and
     * OUTPUT_PROTOCAL here ("1023") differs from the top-level key of the same name.
     */
    class Dic {
        public static final String ATTENTSTATUS = "1000";
        public static final String CONGESTEDSTATUS = "1001";
        public static final String EFFECTIVE = "1002";
        public static final String DEPLOYMENTSTATUS = "1003";
        public static final String INPUT_PROTOCAL = "1004";
        public static final String ABILITYTYPE = "1005";
        public static final String YESORNO = "1006";
        public static final String APPABILITYTYPE = "1007";
        public static final String DOMAIN = "1008";
        public static final String AREACODE = "1009";
        public static final String REGIONTYPE = "1010";
        public static final String HADDRPOLICY = "1011";
        public static final String ADDRTYPE = "1012";
        public static final String RATETYPE = "1013";
        public static final String EFFECTIVERANGE = "1014";
        public static final String PLUGIONTYPE = "1015";
        public static final String SYSARG = "1016";
        public static final String CONGESTEDTYPE = "1017";
        public static final String AGENTADDR = "1018";
        public static final String INDUSTRY = "1019";
        public static final String EXT_POINT_TYPE = "1020";
        public static final String EXT_POINT_IMPL_TYPE = "1021";
        public static final String ABILITY_EXT = "1022";
        public static final String OUTPUT_PROTOCAL = "1023";
        public static final String OUTPUT_TRAN_PROTOCAL = "1024";




        public static final String EXT_ONE = "1025";
        public static final String EXT_TWO = "1026";
        public static final String EXT_THREE = "1027";
        public static final String EXT_FOUR = "1028";
        public static final String EXT_FIVE = "1029";
        public static final String EXT_SIX = "1030";
        public static final String EXT_SEVEN = "1031";
        public static final String EXT_EIGHT = "1032";
        public static final String EXT_NINE = "1033";
        public static final String EXT_TEN = "1034";
        public static final String ABILITY_TYPE = "1035";//能力类型
        public static final String ABILITY_SOURCE_TYPE = "1036";
        public static final String PRIORITY = "1037";
        public static final String OPERATION_TYPE = "1038";
        public static final String DEFAULT_PARAM= "1039";
    }

    /**
     * Each entry joins SYSTEM_PATH, SEPA and SVC_PATH, and all but the first add SEPA and a folder
     * name: started in /opt/app on Linux, ABILITY_SERVICE_PATH is /opt/app/svcservice and
     * ABILITY_JAVA_PATH is /opt/app/svcservice/java. They are computed at class initialization
     * because SYSTEM_PATH is not a compile-time constant.
     */
    class projectPath {
        public static final String ABILITY_SERVICE_PATH = Constants.SYSTEM_PATH + Constants.SEPA + Constants.SVC_PATH;
        public static final String ABILITY_JAVA_PATH = Constants.SYSTEM_PATH + Constants.SEPA + Constants.SVC_PATH + Constants.SEPA + Constants.SOURCEPATH;
        public static final String ABILITY_CLASS_PATH = Constants.SYSTEM_PATH + Constants.SEPA + Constants.SVC_PATH + Constants.SEPA + Constants.PROCESSORPATH;
        public static final String ABILITY_JAR_PATH = Constants.SYSTEM_PATH + Constants.SEPA + Constants.SVC_PATH + Constants.SEPA + Constants.JARPATH;
        public static final String ABILITY_XSD_PATH = Constants.SYSTEM_PATH + Constants.SEPA + Constants.SVC_PATH + Constants.SEPA + Constants.XSDPATH;
        public static final String ABILITY_JSON_PATH = Constants.SYSTEM_PATH + Constants.SEPA + Constants.SVC_PATH + Constants.SEPA + Constants.JSONPATH;
        public static final String ABILITY_LIB_PATH = Constants.SYSTEM_PATH + Constants.SEPA + Constants.SVC_PATH + Constants.SEPA + Constants.LIBPATH;
        public static final String ABILITY_WS_PATH = Constants.SYSTEM_PATH + Constants.SEPA + Constants.SVC_PATH + Constants.SEPA + Constants.WSPATH;
    }

    class AttendStatus {
        public static final Integer SIGN_IN = 1;
        public static final Integer SIGN_OUT = 0;
    }

    /**
     * Uses 0 and 1 like ExtPointType above but for a separate grouping, so a bare number does not
     * say which group it came from.
     */
    class ExtPoint {
        public static final Integer APP_PLUGIN = 0;
        public static final Integer ABILITY_REGION = 1;
    }

    class RelationType {
        public static final Integer SUBSCRIBE = 0;
        public static final Integer PROVIDE = 1;
    }

    class AddrType {
        public static final Integer LANDING = 0;
        public static final Integer PROXY = 1;
    }

    class AbilityType {
        public static final Integer ORDINARY = 0;
        public static final Integer COMBINATION = 1;
    }

    class AbilityDraftType {
        public static final Integer DRAFT = 0;
        public static final Integer NORMAL = 1;
    }

    class AbilityAppCodeSource {
        public static final Integer HEAD = 0;
        public static final Integer BODY = 1;
    }

    /**
     * Declared out of numeric order: WAIT0 is 0, SUCCESS 1, FAIL 2 and DEPLOYING 3.
     */
    class AbilityDeployStatus {
        public static final Integer SUCCESS = 1;
        public static final Integer FAIL = 2;
        public static final Integer WAIT0 = 0;
        public static final Integer DEPLOYING = 3;
    }

    class Switch {
        public static final Integer ON = 1;
        public static final Integer OFF = 0;
    }

    /**
     * Each short name is the last segment of its long path, so LONG_DATA_PATH equals "/esb/data/"
     * + DATA_PATH; changing one without the other breaks that match.
     */
    class ZookeeperPath {
        public static final String LONG_SERVICE_PATH = "/esb/data/service";
        public static final String LONG_DATA_PATH = "/esb/data/data";
        public static final String LONG_MODIFY_PATH = "/esb/data/modify";
        public static final String LONG_PLUGIN_PATH="/esb/data/plugin";
        public static final String SERVICE_PATH = "service";
        public static final String MODIFY_PATH = "modify";
        public static final String DATA_PATH = "data";
        public static final String PLUGIN_PATH = "plugin"; 
    }
    
    class DefaultParam {
        public static final String OVERTIME = "overtime";
        public static final String RETRY_TIME = "retryTime";
        public static final String RATE = "rate";
        public static final String CAPACITY = "capacity";
    }
}
