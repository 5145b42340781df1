// Stand-in for the PriviLin hmcp SDK's UserInfo (not served).
package com.privilin.hmcp.beans

class UserInfo {
    var userId: String? = null
    var userToken: String? = null
}
