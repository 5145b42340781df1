// Stand-in for the PriviLin hmcp SDK's StatusCallbackUtil (not served): the keys of a status callback's JSON.
package com.privilin.hmcp.utils

object StatusCallbackUtil {
    const val STATUS = "status"
    const val DATA = "data"
}
