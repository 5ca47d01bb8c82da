/*
 * Declares the login flow: login takes a request object, while logout and check work on the
 * servlet request.
 */
package com.zenronix.se.manage.api;

import com.zenronix.se.manage.bo.LoginReqBo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

public interface SearchLoginService {

    Object login(@Valid LoginReqBo bo);

    Object logout(HttpServletRequest request, HttpServletResponse response);

    void check(HttpServletRequest request);
}
