package com.galtario.cloudphone.home.ui
