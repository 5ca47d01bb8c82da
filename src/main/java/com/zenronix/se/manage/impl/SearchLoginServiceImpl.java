/*
 * Handles login, logout and a per-request token check, which share a cache entry keyed by
 * "{SEARCH}" plus the token. Login checks the password, builds a token from the user id and the
 * current time, and stores that user id under the token with an expiry. Logout deletes the entry,
 * and the check accepts a token only while its entry exists and matches the user id inside the
 * token.
 */
package com.zenronix.se.manage.impl;

import com.ohaotian.plugin.base.bo.RspBaseBO;
import com.ohaotian.plugin.cache.CacheClient;
import com.zenronix.se.manage.api.SearchLoginService;
import com.zenronix.se.manage.bo.LoginInRspBO;
import com.zenronix.se.manage.bo.LoginReqBo;
import com.zenronix.se.manage.dao.SysUserMapper;
import com.zenronix.se.manage.dao.po.SysUserPO;
import com.zenronix.se.manage.util.RSAUtils;
import com.zenronix.se.search.config.SearchProcessConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationCredentialsNotFoundException;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class SearchLoginServiceImpl implements SearchLoginService {

    private static final Logger log = LoggerFactory.getLogger(SearchLoginServiceImpl.class);
	
	@Autowired
	private SysUserMapper sysUserMapper;
	
	@Autowired
	private CacheClient cacheClient;

	@Autowired
	private SearchProcessConfig searchProcessConfig;
	

	@Override
	public Object login(LoginReqBo reqBO) {
		String userName= reqBO.getUserName();
		String passWord= reqBO.getPassWord();

		LoginInRspBO rBo = new LoginInRspBO();

		// isAnyEmpty rejects a name or password that is null or empty, before any lookup.
		if(StringUtils.isAnyEmpty(userName, passWord)) {
			rBo.setCode("-9999");
			rBo.setMessage("用户名密码不能为空!");
			return rBo;
		}

		try {
			//查询用户存在与否
			LoginReqBo loginReqBo = new LoginReqBo();
			loginReqBo.setUserName(userName);
			loginReqBo.setPassWord(passWord);

			SysUserPO userPO = sysUserMapper.selectByLoginName(userName);
			if(userPO == null) {
				rBo.setCode("-9999");
				rBo.setMessage("用户名不正确!");
				return rBo;
			}

			boolean loginSuccess=false;
			// Login succeeds only when the stored initialpassword is non-empty and its UTF-8 bytes
			// equal the submitted password's, as compared by MessageDigest.isEqual.
			if(StringUtils.isNotEmpty(userPO.getInitialpassword())&&MessageDigest.isEqual(passWord.getBytes(StandardCharsets.UTF_8),
					userPO.getInitialpassword().getBytes(StandardCharsets.UTF_8))){
				loginSuccess=true;
			}
			//验证密码
			if(!loginSuccess){
				rBo.setCode("-9999");
				rBo.setMessage("密码不正确!");
				return rBo;
			}
			
			// The token encrypts "userId|currentMillis", so each login yields a different token
			// for the same user.
			String token = RSAUtils.defaultEncrypt(userPO.getUserId()+"|"+System.currentTimeMillis());
			
			// The expiry comes in two steps: the default channel type is read from the cache, then
			// that type's reCall entry supplies tokenExpireTime, which is parsed as an int. A
			// missing entry or a non-numeric value throws and ends in the generic failure below.
			Long seChannelType = (Long) cacheClient.get("{SEARCH}_DEFAULT_CHANNEL_TYPE");
			String expireTime = searchProcessConfig.getReCall().get(seChannelType).tokenExpireTime;

			// The stored value is the user id as a string, which is exactly what check compares
			// against.
			cacheClient.set("{SEARCH}"+token, String.valueOf(userPO.getUserId()), Integer.parseInt(expireTime));

			LoginInRspBO rspBo = new LoginInRspBO();
			rspBo.setCode("0");
			rspBo.setMessage("用户登录成功!");
			rspBo.setToken(token);
			return rspBo;
			
		} catch (Exception e) {
			log.info(e.getMessage());
			rBo.setCode("-9999");
			rBo.setMessage("登录失败，服务异常!");
			return rBo;
		}
		
	}

	@Override
	public Object logout(HttpServletRequest request,HttpServletResponse response) {
		String token = request.getHeader("cas-x-token");
		// Without a token header nothing is deleted, but success is still returned.
		if(token != null && !"".equals(token)){
			cacheClient.delete("{SEARCH}"+token);
		}
		RspBaseBO rBo = new RspBaseBO();
		rBo.setCode("0");
		rBo.setMessage("操作成功!");
		return rBo;
	}

	@Override
	public void check(HttpServletRequest request) {
        String token = request.getHeader("cas-x-token");

        if (token==null||token.isEmpty()) throw new AuthenticationCredentialsNotFoundException("token获取异常");

	    String realToken=RSAUtils.defaultDecrypt(token);
        if (StringUtils.isEmpty(realToken)) throw new AuthenticationCredentialsNotFoundException("token解析异常");

        // The pipe is escaped because split takes a regex. Only the user id before it is used, and
        // expiry is left to the cache entry's lifetime.
        String[] t =realToken.split("\\|");
        String userId=t[0];

        Object cacheUserId = cacheClient.get("{SEARCH}"+token);
        // A missing entry, from expiry or logout, fails the check, as does a cached id that
        // differs from the decrypted one.
        if(ObjectUtils.isEmpty(cacheUserId)) throw new AuthenticationCredentialsNotFoundException("token缓存异常");
        if (!Objects.equals(userId,cacheUserId.toString())) throw new AuthenticationCredentialsNotFoundException("token校验异常");

	}

}
