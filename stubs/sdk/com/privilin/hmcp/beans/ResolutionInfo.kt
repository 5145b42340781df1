// Stand-in for the PriviLin hmcp SDK's resolution entry (not served).
package com.privilin.hmcp.beans

class ResolutionInfo(val id: String, val bitRate: String)
