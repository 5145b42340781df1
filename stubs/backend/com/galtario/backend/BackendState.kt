package com.galtario.backend

// Plain state of the stand-in backend (see StandInBackend.kt): users, their cloud phone, the
// catalogue, products and orders. Times are milliseconds unless a name says Sec.

/** A catalogue game; an empty [servers] set means every server region has it. */
class Game(
    val pkg: String,
    val title: String,
    val categories: List<String>,
    val status: Int = 1,
    val minVipLevel: Int = 1,
    val sensitive: Boolean = false,
    val hmRollback: Boolean = false,
    val portrait: Boolean = false,
    val banner: Boolean = false,
    val servers: Set<Int> = emptySet(),
    val maintenanceInfo: String = "",
    val restartTips: String = "",
)

/** A plan (subscription of [months] at [level]) or, with [hours] > 0, a one-time hour pack. */
class Product(
    val id: Int,
    val playId: String,
    val name: String,
    val level: Int,
    val months: Int,
    val priceCents: Int,
    val hours: Int = 0,
    val desc: List<String> = emptyList(),
) {
    val subscription get() = hours == 0
    val price get() = "$%d.%02d".format(priceCents / 100, priceCents % 100)
}

class Session(val game: String, val serverId: Int, val start: Long, val id: String, val instance: String)

/** One finished session: start in seconds, played seconds, balance types used (see [Phone]). */
class Play(val game: String, val startSec: Long, val seconds: Long, val types: List<Int>)

class Invite(val otherUid: String, val at: Long, val type: Int)

class Review(val id: Long, val imgUrl: String, val tiktokUrl: String, var status: Int = 1, var confirmed: Boolean = false)

class Order(val no: String, val uid: String, val product: Product, var token: String = "") {
    val paid get() = token.isNotEmpty()
}

/** Pending PriviLin tokens of a phone, minted by /privilin/connect. */
class HmTicket(val game: String, val channel: String, val uToken: String, val cToken: String)

/**
 * The user's cloud phone. Balances are seconds; play time is taken from them in the order
 * free (type 1), permanent free (4), permanent (3), plan (2). A phone with a live plan
 * ([paidUntil] in the future) plays without using them (type 2).
 */
class Phone(val id: Long, val androidId: String, var freeSec: Long) {
    var paidUntil = 0L
    var plan: Product? = null
    var permanentFreeSec = 0L
    var permanentSec = 0L
    var planSec = 0L
    var session: Session? = null
    var settledAt = 0L
    val usedTypes = sortedSetOf<Int>()
    var hm: HmTicket? = null

    fun paid(now: Long) = paidUntil > now
    fun timeLeftSec() = freeSec + permanentFreeSec + permanentSec + planSec

    /** Takes [sec] from the balances in order; returns what could not be taken. */
    fun spend(sec: Long): Long {
        var rest = sec
        fun take(have: Long, type: Int): Long {
            val t = minOf(have, rest)
            if (t > 0) usedTypes += type
            rest -= t
            return have - t
        }
        freeSec = take(freeSec, 1)
        permanentFreeSec = take(permanentFreeSec, 4)
        permanentSec = take(permanentSec, 3)
        planSec = take(planSec, 2)
        return rest
    }
}

class User(
    val uid: String,
    val subject: String,
    val name: String,
    val email: String,
    val avatar: String,
    val registerAt: Long,
    val shareCode: String,
    val phone: Phone,
) {
    var status = 1
    var destroyAtSec = 0L
    var testUser = false
    var location = ""
    var boundCode = ""
    val recent = mutableListOf<String>()
    val history = mutableListOf<Play>()
    val adHashes = mutableSetOf<String>()
    val adRewards = mutableListOf<Long>()
    var tiktokFollowHash = ""
    val invites = mutableListOf<Invite>()
    val bindAttempts = mutableListOf<Long>()
    val reviews = mutableListOf<Review>()
    val uploads = mutableSetOf<String>()
    val resets = mutableListOf<String>()
    var queuedAt = 0L
}
