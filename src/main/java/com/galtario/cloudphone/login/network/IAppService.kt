/*
 * Retrofit declaration of the social login endpoints. Each suspend call POSTs one provider token
 * body and returns the server's BaseResponse wrapping a LoginResponse.
 */
package com.galtario.cloudphone.login.network

import com.galtario.cloudphone.login.model.FacebookLoginRequestBody
import com.galtario.cloudphone.login.model.GoogleLoginRequestBody
import com.galtario.cloudphone.login.model.LoginResponse
import com.galtario.network.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface IAppService {
    @POST("/login/facebook")
    suspend fun facebookLogin(
        @Body body: FacebookLoginRequestBody
    ): BaseResponse<LoginResponse>

    @POST("/login/google")
    suspend fun googleLogin(
        @Body body: GoogleLoginRequestBody
    ): BaseResponse<LoginResponse>
}
