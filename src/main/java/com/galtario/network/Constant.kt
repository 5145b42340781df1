/*
 * Result codes compared against network responses: zero means success, and the rest mark expired
 * tokens, auth failures and parameter errors.
 */
package com.galtario.network

object Constant {
    const val RES_OK = 0

    /**
     * token过期
     */
    const val TOKEN_INVALID = 403


    /**
     * 授权验证失败
     */
    const val CODE_AUTH_INVALID = 40001


    /**
     * 通用参数验证失败
     */
    const val COMMON_PARAM_INVALID = 10001
    /**
     * 业务参数错误
     */
    const val BUSINESS_PARAM_INVALID = 10002
}
