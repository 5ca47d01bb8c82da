/*
 * Groups fixed values into nested holder classes, so callers compare storage types, response
 * codes, approval results and center flags against one shared value each.
 */
package com.zenronix.se.behavior.constant;

public class PesappCommonConstant {

	/**
	 * 附件服务中心配置文件
	 */
	public static class FileService {

		/** 阿里云  */
		public static final String FILE_TYPE_OSS = "OSS";

		/** 分布式  */
		public static final String FILE_TYPE_FASTDFS	= "FASTDFS";

		/** 分布式  */
		public static final String FILE_TYPE_MINIO	= "MINIO";
	}

	/**
	 * Kept as the four-character string "0000", so it matches only text-equal codes and not the
	 * number zero.
	 */
	public static class CenterRespCode{
		/** 中间层返回码成功  */
		public static final String RESP_CODE_SUCCESS = "0000";
	}

	public static class OaApprResult{
		/** OA审批通过  */
		public static final String OA_APPR_RESULT_YES = "submit";
		/** OA审批拒绝  */
		public static final String OA_APPR_RESULT_NO = "reject";
	}

	public static class CenterFlag{
		/** 结算类  */
		public static final String SSC = "SSC";
		/** 中心服务类  */
		public static final String UCONC = "UCONC";
	}

	/**
	 * Unlike the other groups, these are boxed Integer values rather than strings.
	 */
	public static class ContracApprResult{
		/** 电签通过 0 */
		public static final Integer APPR_RESULT_YES = 0;
		/** 电签拒绝 1 */
		public static final Integer APPR_RESULT_NO = 1;

	}
}
