// Stand-in for the Facebook SDK's AccessToken (the Facebook SDK is not served): the token string only.
package com.facebook

class AccessToken(val token: String)
