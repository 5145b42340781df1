package com.galtario.cloudphone.me.manager

/**
 * The offer wall's settings. Only what BaseApplication and BusinessViewModel set is here so far.
 */
object OfferWallManager {
    /**
     * The offer wall the server chose (ad config "offer_wall_type"), kept as KEY_OFFER_WALL_TYPE.
     */
    var offerType: String = ""
}
