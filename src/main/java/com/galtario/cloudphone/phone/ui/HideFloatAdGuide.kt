package com.galtario.cloudphone.phone.ui

import com.galtario.base.extensions.gone

internal fun hideFloatAdGuide(controller: PhoneAssistantController) {
    // gone() lets the next showFloatAdGuide call pass its visibility check.
    controller.binding.viewFloatAdGuideClick.gone()
}
