package com.galtario.cloudphone.home.viewmodel

/**
 * Why the Me page was opened; HomeViewModel.setFrom takes the ordinal.
 */
enum class MyPageFrom {
    NONE,
    GUIDE
}
