package com.galtario.backend

/*
 * STAND-IN for the app's backend server, its CDN documents, the cloud-gaming SDK's auth service
 * and the metric sinks: one okhttp MockWebServer with a Dispatcher on 127.0.0.1, started by the
 * tests and by the start command. It speaks JSON only and uses no app class. Every answer is
 * computed from the request and the state kept here (BackendState.kt).
 *
 * Start and point the app at it:
 *   val backend = StandInBackend.start()      // backend.url is "http://127.0.0.1:<port>/"
 *   The app's setting is the stored PersonalConfig string "last_test_ok_host" (a key prefixed by
 *   "<uid>_" once PublicConfig "key_uid" is stored): BaseApplication copies it, when non-empty,
 *   into BaseRetrofit.baseUrl, which the Retrofit client reads once on first use. The value is
 *   backend.url exactly (no path, trailing "/": "home" and "me" use relative paths, the others
 *   "/..."). Tests may also set BaseRetrofit.baseUrl = backend.url before anything touches the
 *   client. A restarted backend reuses its last port in the same class loader, so a URL that was
 *   read once stays valid; each start() has fresh state. Call shutdown() when done.
 *   Signed in: createUser() gives uid, token and android id; store PublicConfig "key_uid" = uid
 *   and PersonalConfig "google_my_token" = token as LoginUtil/SplashActivity read them.
 *   The host probe may GET <url>ping; the list of API hosts is https://cdn.example/json/api_url.json
 *   ({"api_url":[url]}).
 *
 * Fixed hosts named in the code (src/test/resources/hosts maps them to 127.0.0.1 through
 * -Djdk.net.hosts.file) are answered on 443 (TLS, a certificate for those names whose root
 * start() makes the JVM trust: javax.net.ssl.trustStore* properties and the default SSLContext)
 * and on 80: api.prod.example (the fallback base URL: same API), cdn.example
 * (/json/server_maintain.json, /json/api_url.json), cdn.appdomain.example (/cloudphone/init.json),
 * api.cloudgame.example (SDK /auth/get_url; its app-service, metrics and ES URLs point back here),
 * data.prod.analytics.example (/ds/googleplay/index sink). If another process holds 443/80 a
 * warning is printed and the API port still works.
 *
 * A connect that gets a phone hands out CoordinatorStandIn's URL (http://127.0.0.1:<port>, the
 * socket.io coordinator beside this file, started on first use) as the coordinator host.
 *
 * Envelope: HTTP 200 {"code":0,"message":"success","data":...}; business errors in "code".
 * An unknown or missing X-User-Token gives 40001 on every route that needs a user (all but
 * login, game/server_list, system/version, documents, images, uploads and sinks).
 * Codes: 10001 bad parameter, 10002 refused (unknown order/game/hash, unverified purchase...),
 * 30001 server busy (a region set to take no sessions), 30002 no play time left, 40029 phone
 * already playing another game / too many invite tries, 70001 unknown or malformed invite code,
 * 70002 own code, 70003 already bound, 70004 inviter reached 10 invites, 70005 account older than
 * 7 days, 80001 ad cooldown, 80002 daily ad limit, 80003 free time already at the ad maximum.
 *
 * Paths chosen here for interfaces missing from the app:
 *   business.network.IAppService (BusinessRetrofit):
 *     GET  /business/ad_config                          adConfig()
 *     GET  /business/ad_config?game_name=..&server_id=..  adConfig(gameName, serverId)
 *     POST /business/ad_reward             RequestAdReward            -> {reward_min}
 *     POST /business/tiktok_follow_reward  RequestTikTokFollowReward  -> {reward_min}
 *   user.network (UserRetrofit.userService.billing):  GET /user/billing -> {time} (seconds left)
 * JSON keys of missing models are the snake_case of the members their callers use, e.g.
 * MeUserInfo {user_id, avatar, name, email, is_test_user, subscription_id, register_at (ms),
 * is_show_bind, share_code, bind_code, is_first_reward, gaming_guide_gift_tips,
 * subscription_free_trial, must_guide_comment, voice_chat_tip, purchase_fail_tips,
 * invite_earn_days, show_sensitive_config_by, is_show_sensitive_switch, is_show_me_sensitive,
 * cur_recently_game_limit, show_me_share, show_recent_share, recent_share_reward, me_share_reward,
 * is_show_tiktok_share, tiktok_share_reward, status, destroy_at (s), video_level}; VideoBitrate
 * {bitrate, min_level, level}; SystemConfig {video_level}; PhoneConnectResponse {type, position,
 * queue_length, waiting_time, from, in_queue_time, priority_queue_length, priority_waiting_time,
 * show_tag_list, show_all_tag_list, coordinator_host, coordinator_tunnel, coordinator_cloud_front,
 * android_instance_id, user_session_id}; ProductListResponse {list}; ProductListItem {id, name,
 * group, group_list, price_str, price_2, price_currency, is_subscription, active, upgrade,
 * price_suffix, discount, price_every_month, desc_list, theme_color, is_beta, cycle, card_tag,
 * vip_level, real_product_id, month, is_default_selected}; ShareTikTokStatusResponse {status,
 * reward_time, id}; MaintainResponse {start_time, end_time (ms), version, maintain, preview};
 * MaintainItem/MaintainPreviewItem {language, title, content, version}.
 */

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import javax.imageio.ImageIO
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class StandInBackend private constructor() {

    /** uid, token and android id of a user made by [createUser]. */
    data class Credentials(val uid: String, val token: String, val androidId: String)

    private lateinit var server: MockWebServer
    private val fixedHosts = mutableListOf<MockWebServer>()
    private val gson = Gson()
    private val random = SecureRandom()

    /** Base URL of the API, the value of the app's "last_test_ok_host" setting. */
    lateinit var url: String
        private set

    /** "METHOD /path?query" of every request served, oldest first. */
    val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Wish-list entries, feedback, ANR reports and metric events received, oldest first. */
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val users = LinkedHashMap<String, User>()
    private val tokens = HashMap<String, String>()
    private val orders = LinkedHashMap<String, Order>()
    private val verifiedPurchases = HashSet<String>()
    private val capacity = HashMap<Int, Int>()
    private val queues = HashMap<Int, MutableList<String>>()
    private val polledAt = HashMap<String, Long>()
    private val uploads = HashMap<String, ByteArray?>()
    private val images = HashMap<String, ByteArray>()
    private var offsetMs = 0L
    private var nextId = 100000L
    private var currentVersion = APP_VERSION
    private var minVersion = 1
    private var maintenance = listOf(0L, 0L)
    private var maintenanceTexts = mapOf("maintain" to emptyList<Any>(), "preview" to emptyList())
    private var maintenanceVersion = 0

    // ---- API for tests and the start command ----

    /** Makes a signed-in user (as a Google login would) and returns its credentials. */
    @Synchronized
    fun createUser(name: String = "Player", testUser: Boolean = false): Credentials {
        val user = newUser("test:${nextId}", name, "", null)
        user.testUser = testUser
        return Credentials(user.uid, newToken(user), user.phone.androidId)
    }

    /** The live state of a user (its phone, history, invites, reviews...), or null. */
    @Synchronized
    fun user(uid: String): User? = users[uid]

    /** Moves the user's latest TikTok review to [status] (1 reviewing, 99 rejected, 100 rewarded). */
    @Synchronized
    fun moveReview(uid: String, status: Int) {
        users[uid]?.reviews?.lastOrNull()?.status = status
    }

    /** Tells the backend that Play verified this purchase token: only then pay_success pays. */
    @Synchronized
    fun verifyPurchase(purchaseToken: String) {
        verifiedPurchases += purchaseToken
    }

    /** Gives the user's phone the monthly plan of [level] for [days], as a paid order would. */
    @Synchronized
    fun grantPlan(uid: String, level: Int, days: Int = 30) {
        val phone = users.getValue(uid).phone
        phone.plan = PRODUCTS.first { it.subscription && it.level == level }
        phone.paidUntil = maxOf(now(), phone.paidUntil) + days * DAY
    }

    /** Sets the maintenance document; an empty [content] means no notice. */
    @Synchronized
    fun setMaintenance(startMs: Long, endMs: Long, content: String, title: String? = "Maintenance", preview: Boolean = false) {
        maintenanceVersion++
        val texts = if (content.isEmpty()) emptyList() else listOf(
            mapOf("language" to "en", "title" to title, "content" to content, "version" to maintenanceVersion)
        )
        maintenance = listOf(startMs, endMs)
        maintenanceTexts = mapOf(
            "maintain" to if (preview) emptyList() else texts,
            "preview" to if (preview) texts else emptyList(),
        )
    }

    /** Sets what system/version answers (the app is version 329). */
    @Synchronized
    fun setVersion(current: Int, min: Int) {
        currentVersion = current
        minVersion = min
    }

    /** Sessions a server region takes before connects queue (default 50; 0: busy, 30001). */
    @Synchronized
    fun setServerCapacity(serverId: Int, sessions: Int) {
        capacity[serverId] = sessions
    }

    /** Moves the backend's clock on (play time, cooldowns, deletion dates, queues). */
    @Synchronized
    fun advanceTime(seconds: Long) {
        offsetMs += seconds * 1000
    }

    fun shutdown() {
        (fixedHosts + server).forEach { runCatching { it.shutdown() } }
        fixedHosts.clear()
    }

    // ---- serving ----

    private val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@StandInBackend) {
            calls += "${request.method} ${request.path}"
            try {
                route(Call(request))
            } catch (e: Exception) {
                e.printStackTrace()
                MockResponse().setResponseCode(500)
            }
        }
    }

    private inner class Call(val request: RecordedRequest) {
        val url = request.requestUrl
        val path = url?.encodedPath ?: request.path.orEmpty().substringBefore('?')
        val bytes: ByteArray = request.body.readByteArray()
        val body: JsonObject = runCatching { gson.fromJson(String(bytes), JsonObject::class.java) }.getOrNull() ?: JsonObject()
        fun query(name: String) = url?.queryParameter(name).orEmpty()
        private fun field(name: String) = body.get(name)?.takeIf { it.isJsonPrimitive }
        fun str(name: String) = field(name)?.asString.orEmpty()
        fun bool(name: String) = field(name)?.let { runCatching { it.asBoolean }.getOrNull() } ?: false
        fun long(name: String) = field(name)?.let { runCatching { it.asLong }.getOrNull() } ?: 0L
    }

    private fun route(c: Call): MockResponse {
        val p = c.path
        when {
            p.startsWith("/img/") -> return image(p.removePrefix("/img/"))
            p.startsWith("/upload/") -> return upload(c)
            p == "/ping" || p.startsWith("/ping/") -> return ok(mapOf("host" to c.request.getHeader("Host"), "time" to now()))
            p == "/json/server_maintain.json" -> return json(
                mapOf("start_time" to maintenance[0], "end_time" to maintenance[1], "version" to maintenanceVersion) + maintenanceTexts
            )
            p == "/json/api_url.json" -> return json(mapOf("api_url" to listOf(url)))
            p == "/cloudphone/init.json" -> return json(mapOf("video_level" to VIDEO_LEVELS))
            p == "/auth/get_url" -> return sdkAuth(c)
            p.startsWith("/metrics/") || p == "/es/index" || p == "/ds/googleplay/index" || p == "/http-status/count-incr" -> {
                events += "metric $p ${String(c.bytes)}"
                return ok()
            }
            p == "/login/google" -> return login("google", c.str("google_id_token"))
            p == "/login/facebook" -> return login("facebook", c.str("access_token"))
            p == "/game/server_list" -> return ok(mapOf("list" to SERVERS.map { mapOf("id" to it.key, "name" to it.value) }))
            p == "/system/version" -> return ok(mapOf("current_version" to currentVersion, "min_version" to minVersion))
            p == "/sdk/start" -> return users[c.query("userid")]?.let { allocate(it, c.str("game_name"), DEFAULT_SERVER) } ?: fail(10002)
        }
        purgeDestroyed()
        val u = c.request.getHeader("X-User-Token")?.let { tokens[it] }?.let { users[it] } ?: return fail(40001)
        users.values.forEach(::settle)
        val phone = u.phone
        return when (p) {
            "/user/info" -> {
                u.location = c.query("location")
                ok(userInfo(u))
            }
            "/user/billing" -> ok(mapOf("time" to phone.timeLeftSec()))
            "/phone/list" -> ok(mapOf("list" to listOf(phoneItem(u))))
            "/phone/config" -> ok(phoneConfig(u))
            "/phone/list_ping_server" -> ok(mapOf("List" to SERVERS.keys.map(::pingServer)))
            "/phone/list_special_ping_server" -> ok(mapOf("List" to SPECIAL_SERVERS[c.query("category")].orEmpty().map(::pingServer)))
            "/phone/connect" -> connect(u, c)
            "/phone/disconnect" -> {
                if (c.str("android_id") != phone.androidId) return fail(10002)
                queues.values.forEach { it.remove(u.uid) }
                val game = c.str("game_name")
                if (game.isEmpty() || phone.session?.game == game) endSession(u)
                ok()
            }
            "/privilin/connect" -> privilinConnect(u, c)
            "/privilin/connected" -> {
                val ticket = phone.hm
                if (ticket == null || ticket.game != c.str("game_name")) return fail(10002)
                phone.hm = null
                openSession(u, ticket.game, HM_SERVER, c.str("pod_name").ifEmpty { ticket.channel })
                ok()
            }
            "/game/list" -> ok(games(GAMES, c))
            "/game/record" -> ok(games(u.recent.mapNotNull(::game).take(RECENT_LIMIT), c))
            "/game/recommend" -> {
                val feat = c.query("feat")
                ok(games(GAMES.filter { it.status == 1 && it.pkg !in u.recent && (feat.isEmpty() || feat == "all" || feat in it.categories) }, c))
            }
            "/game/recommend/by_name" -> {
                val target = game(c.query("game")) ?: return fail(10002)
                ok(games(GAMES.filter { it !== target && it.status == 1 && it.categories.any(target.categories::contains) }, c))
            }
            "/game/banner" -> ok(mapOf("list" to GAMES.filter { it.banner }.map {
                mapOf(
                    "icon_url" to "${url}img/${it.pkg}.png", "img_url" to "${url}img/banner_${it.pkg}.png",
                    "title" to it.title, "content" to "Play ${it.title} in the cloud", "package_name" to it.pkg,
                )
            }))
            "/game/category" -> ok(mapOf("list" to (listOf("all") + GAMES.flatMap { it.categories }.distinct()).map {
                mapOf("key" to it, "is_show" to true, "name" to it.replaceFirstChar(Char::uppercase))
            }))
            "/game/reset" -> if (u.recent.remove(c.str("package_name"))) ok() else fail(10002)
            "/web/ad" -> game(c.str("game_name"))?.let { ok(mapOf("init_orientation" to if (it.portrait) 0 else 1)) } ?: fail(10002)
            "/report/anr", "/user/feedback", "/game/wish_list" -> {
                if (p != "/report/anr" && c.str("content").isBlank()) return fail(10001)
                events += "${p.substringAfterLast('/')} ${u.uid} ${String(c.bytes)}"
                ok()
            }
            "/game/play_history" -> {
                val plays = u.history.filter { it.startSec * 1000 >= now() - 30 * DAY }.reversed()
                ok(mapOf("usage_time" to plays.sumOf { it.seconds }, "list" to plays.map {
                    mapOf(
                        "play_time" to it.seconds, "start_time" to it.startSec, "icon_url" to "${url}img/${it.game}.png",
                        "title" to (game(it.game)?.title ?: it.game), "types" to it.types,
                    )
                }))
            }
            "/user/destroy" -> {
                if (!c.bool("confirm")) return fail(10001)
                endSession(u)
                u.status = 98
                u.destroyAtSec = now() / 1000 + DESTROY_DAYS * DAY / 1000
                ok()
            }
            "/user/recovery" -> {
                if (u.status != 98 || u.destroyAtSec * 1000 <= now()) return fail(10002)
                u.status = 1
                u.destroyAtSec = 0
                ok()
            }
            "/game/reset_all", "/game/reset_google" -> {
                u.resets += "${p.substringAfterLast('_')}@${now()}"
                ok()
            }
            "/product/list" -> {
                if (c.query("android_id") != phone.androidId) return fail(10002)
                ok(mapOf("list" to PRODUCTS.map { productItem(u, it) }))
            }
            "/order/google/create" -> createOrder(u, c)
            "/order/google/pay_success" -> paySuccess(u, c)
            "/share/record" -> ok(mapOf("list" to u.invites.sortedByDescending { it.at }.map {
                mapOf("form_user_uuid" to it.otherUid, "time" to DATE.format(Date(it.at)), "date" to it.at, "type" to it.type)
            }))
            "/share/bind" -> bind(u, c.str("code"))
            "/share/bind_uuid" -> bind(u, c.str("uuid"))
            "/share/pre_signed" -> {
                val name = c.str("filename")
                if (name.isBlank()) return fail(10001)
                val slot = hex(8)
                uploads["$slot/$name"] = null
                u.uploads += "$slot/$name"
                ok(mapOf("url" to url.toHttpUrl().newBuilder().addPathSegments("upload/$slot").addPathSegment(name).build().toString()))
            }
            "/share/tiktok" -> {
                val link = c.str("tiktok_url")
                if (link.isBlank() || c.str("img_url").isBlank()) return fail(10001)
                if (u.reviews.any { it.tiktokUrl == link }) return fail(10002)
                u.reviews += Review(nextId++, c.str("img_url"), link)
                ok(mapOf("review_id" to u.reviews.last().id))
            }
            "/share/tiktok_status" -> {
                val review = u.reviews.lastOrNull()?.takeIf { !it.confirmed }
                ok(mapOf("status" to (review?.status ?: 0), "reward_time" to TIKTOK_SHARE_REWARD_MIN, "id" to (review?.id ?: 0L)))
            }
            "/share/tiktok_confirm" -> {
                val review = u.reviews.firstOrNull { it.id == c.long("review_id") }
                if (review == null || review.status != 100 || review.confirmed) return fail(10002)
                review.confirmed = true
                phone.permanentFreeSec += TIKTOK_SHARE_REWARD_MIN * 60L
                ok()
            }
            "/business/ad_config" -> ok(adConfig(u))
            "/business/ad_reward" -> adReward(u, c)
            "/business/tiktok_follow_reward" -> {
                if (u.tiktokFollowHash.isEmpty() || c.str("hash") != u.tiktokFollowHash) return fail(10002)
                u.tiktokFollowHash = ""
                phone.permanentFreeSec += TIKTOK_FOLLOW_REWARD_MIN * 60L
                ok(mapOf("reward_min" to TIKTOK_FOLLOW_REWARD_MIN))
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    // ---- users and tokens ----

    private fun login(provider: String, idToken: String): MockResponse {
        if (idToken.isBlank()) return fail(10001)
        purgeDestroyed()
        val claims = claims(idToken)
        val subject = "$provider:${claims["sub"] ?: idToken}"
        val user = users.values.firstOrNull { it.subject == subject }
            ?: newUser(subject, claims["name"], claims["email"].orEmpty(), claims["picture"])
        return ok(mapOf("token" to newToken(user), "user_id" to user.uid))
    }

    /** The payload claims of a JWT-shaped id token; any other token is its own subject. */
    private fun claims(token: String): Map<String, String> = runCatching {
        val payload = String(Base64.getUrlDecoder().decode(token.split('.')[1]))
        gson.fromJson(payload, JsonObject::class.java).entrySet()
            .filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }
    }.getOrDefault(emptyMap())

    private fun newUser(subject: String, name: String?, email: String, avatar: String?): User {
        val uid = (nextId++).toString()
        var code: String
        do code = (1..10).map { CODE_CHARS[random.nextInt(CODE_CHARS.length)] }.joinToString("")
        while (users.values.any { it.shareCode == code })
        val phone = Phone(nextId++, "android-${hex(6)}", NEW_USER_FREE_SEC)
        val user = User(uid, subject, name ?: "Player $uid", email, avatar ?: "${url}img/avatar_$uid.png", now(), code, phone)
        user.tiktokFollowHash = hex(16)
        users[uid] = user
        return user
    }

    private fun newToken(user: User) = hex(16).also { tokens[it] = user.uid }

    /** Accounts whose deletion date has passed are gone: their tokens answer 40001. */
    private fun purgeDestroyed() {
        users.values.filter { it.status == 98 && it.destroyAtSec * 1000 <= now() }.forEach { u ->
            users.remove(u.uid)
            tokens.values.removeAll { it == u.uid }
        }
    }

    private fun userInfo(u: User): Map<String, Any> {
        return mapOf(
            "user_id" to u.uid, "avatar" to u.avatar, "name" to u.name, "email" to u.email,
            "is_test_user" to u.testUser, "subscription_id" to (u.phone.plan?.playId ?: ""),
            "register_at" to u.registerAt,
            "is_show_bind" to (u.boundCode.isEmpty() && now() - u.registerAt < BIND_WINDOW_DAYS * DAY),
            "share_code" to u.shareCode, "bind_code" to u.boundCode, "is_first_reward" to u.adRewards.isEmpty(),
            "gaming_guide_gift_tips" to "Watch an ad to earn $AD_REWARD_MIN minutes of play time",
            "subscription_free_trial" to orders.values.none { it.uid == u.uid && it.paid },
            "must_guide_comment" to (u.history.size >= 3), "voice_chat_tip" to "", "purchase_fail_tips" to "",
            "invite_earn_days" to INVITE_EARN_DAYS, "show_sensitive_config_by" to "local",
            "is_show_sensitive_switch" to true, "is_show_me_sensitive" to true,
            "cur_recently_game_limit" to RECENT_LIMIT, "show_me_share" to true, "show_recent_share" to true,
            "recent_share_reward" to TIKTOK_SHARE_REWARD_MIN, "me_share_reward" to TIKTOK_SHARE_REWARD_MIN,
            "is_show_tiktok_share" to true, "tiktok_share_reward" to TIKTOK_SHARE_REWARD_MIN,
            "status" to u.status, "destroy_at" to u.destroyAtSec, "video_level" to VIDEO_LEVELS,
        )
    }

    // ---- the cloud phone and its sessions ----

    private fun now() = System.currentTimeMillis() + offsetMs

    private fun level(phone: Phone) = if (phone.paid(now())) phone.plan?.level ?: 1 else 1

    /** Counts the open session's play time down; ends the session when no time is left. */
    private fun settle(u: User) {
        val phone = u.phone
        if (phone.session == null) return
        val sec = (now() - phone.settledAt) / 1000
        if (sec <= 0) return
        phone.settledAt += sec * 1000
        if (phone.paid(now())) {
            phone.usedTypes += 2
        } else if (phone.spend(sec) > 0 || phone.timeLeftSec() == 0L) {
            endSession(u)
        }
    }

    private fun endSession(u: User) {
        val phone = u.phone
        val s = phone.session ?: return
        phone.session = null
        u.history += Play(s.game, s.start / 1000, (phone.settledAt - s.start) / 1000, phone.usedTypes.toList())
        phone.usedTypes.clear()
    }

    private fun openSession(u: User, game: String, serverId: Int, instance: String): Session {
        val s = Session(game, serverId, now(), UUID.randomUUID().toString(), instance)
        u.phone.session = s
        u.phone.settledAt = s.start
        u.phone.usedTypes.clear()
        u.recent.remove(game)
        u.recent.add(0, game)
        return s
    }

    private fun phoneItem(u: User): Map<String, Any> {
        val phone = u.phone
        val paid = phone.paid(now())
        val left = phone.timeLeftSec()
        return mapOf(
            "android_id" to phone.androidId, "id" to phone.id, "status" to 1,
            "is_subscription" to (paid && phone.plan?.subscription == true), "subscription_id" to (phone.plan?.id ?: 0),
            "subscription_state" to when {
                phone.plan == null -> ""
                paid -> "active"
                else -> "expired"
            },
            "time_left" to "%d:%02d:%02d".format(left / 3600, left / 60 % 60, left % 60),
            "is_expired" to (!paid && left == 0L), "is_paid" to paid, "package_name" to (phone.session?.game ?: ""),
            "expired_at" to phone.paidUntil, "time_left_sec" to left,
            "time_left_set" to mapOf(
                "free_time_sec" to phone.freeSec, "plan_time_sec" to phone.planSec,
                "permanent_time_sec" to phone.permanentSec, "permanent_free_time_sec" to phone.permanentFreeSec,
            ),
            "level" to level(phone), "is_gaming" to (phone.session != null),
        )
    }

    private fun phoneConfig(u: User): Map<String, Any> {
        val high = level(u.phone) >= 3
        return mapOf(
            "es_url" to "${url}es/index", "is_send_metrics" to true, "is_enable_shared_context" to false,
            "front_video_width" to if (high) 1920 else 1280, "front_video_height" to if (high) 1080 else 720,
            "front_video_fps" to if (level(u.phone) >= 2) 60 else 30, "is_use_video_codec_hw_acceleration" to true,
            "is_enable_latency" to false, "disable_host_candidates" to false,
        )
    }

    private fun pingServer(id: Int) = mapOf(
        "addr" to "127.0.0.1", "coor" to url.trimEnd('/'), "ping_server_id" to id, "host_addr" to "${url}ping/$id",
    )

    private fun connect(u: User, c: Call): MockResponse {
        if (c.str("android_id") != u.phone.androidId) return fail(10002)
        val serverId = c.long("server_id").toInt().takeIf { it > 0 } ?: DEFAULT_SERVER
        if (serverId !in SERVERS && SPECIAL_SERVERS.values.none { serverId in it }) return fail(10002)
        return allocate(u, c.str("game_name"), serverId)
    }

    /** Starts a session on [serverId] (type 1) or queues the user there (type 2). */
    private fun allocate(u: User, pkg: String, serverId: Int): MockResponse {
        val phone = u.phone
        val game = game(pkg) ?: return fail(10002)
        if (game.status != 1 && !u.testUser) return fail(10002)
        phone.session?.let { return if (it.game == pkg) ok(allocated(it)) else fail(40029) }
        if (!phone.paid(now()) && phone.timeLeftSec() == 0L) return fail(30002)
        if (capacity[serverId] == 0) return fail(30001)
        val queue = queues.getOrPut(serverId) { mutableListOf() }
        polledAt[u.uid] = now()
        queue.removeAll { (polledAt[it] ?: 0) < now() - 60_000 }
        val free = (capacity[serverId] ?: DEFAULT_CAPACITY) - users.values.count { it.phone.session?.serverId == serverId }
        val ahead = queue.indexOf(u.uid).takeIf { it >= 0 } ?: queue.size
        if (free > ahead) {
            queue.remove(u.uid)
            return ok(allocated(openSession(u, pkg, serverId, "instance-${nextId++}")))
        }
        if (u.uid !in queue) {
            u.queuedAt = now()
            queue.add(if (priority(u)) queue.count { priority(users[it]) } else queue.size, u.uid)
        }
        val position = queue.indexOf(u.uid) + 1
        val priorityLength = queue.count { priority(users[it]) }
        return ok(mapOf(
            "type" to 2, "position" to position, "queue_length" to queue.size, "waiting_time" to position * QUEUE_WAIT_SEC,
            "from" to 0, "in_queue_time" to (now() - u.queuedAt) / 1000, "priority_queue_length" to priorityLength,
            "priority_waiting_time" to priorityLength * QUEUE_WAIT_SEC, "show_tag_list" to emptyList<String>(),
            "show_all_tag_list" to TAGS,
        ))
    }

    private fun priority(u: User?) = u != null && u.phone.paid(now()) && level(u.phone) >= 2

    private fun allocated(s: Session): Map<String, Any> {
        val coordinator = CoordinatorStandIn.start()
        return mapOf(
            "type" to 1, "position" to 0, "queue_length" to 0, "waiting_time" to 0, "from" to 0, "in_queue_time" to 0,
            "coordinator_host" to coordinator, "coordinator_tunnel" to coordinator, "coordinator_cloud_front" to coordinator,
            "android_instance_id" to s.instance, "user_session_id" to s.id, "is_send_metrics" to true,
            "show_tag_list" to emptyList<String>(), "show_all_tag_list" to TAGS,
        )
    }

    private fun privilinConnect(u: User, c: Call): MockResponse {
        val phone = u.phone
        val game = game(c.str("pkg_name"))
        if (c.str("android_id") != phone.androidId || game == null || !game.hmRollback) return fail(10002)
        phone.session?.let { if (it.game != game.pkg) return fail(40029) }
        if (!phone.paid(now()) && phone.timeLeftSec() == 0L) return fail(30002)
        val ticket = HmTicket(game.pkg, "channel-${nextId++}", hex(16), hex(16))
        phone.hm = ticket
        return ok(mapOf("access_key_id" to HM_ACCESS_KEY, "channel_id" to ticket.channel, "u_token" to ticket.uToken, "c_token" to ticket.cToken))
    }

    // ---- catalogue ----

    private fun game(pkg: String) = GAMES.firstOrNull { it.pkg == pkg }

    private fun games(list: List<Game>, c: Call): Map<String, Any> {
        val sensitive = c.query("has_sensitive") == "true"
        val serverId = c.query("select_server").toIntOrNull() ?: DEFAULT_SERVER
        return mapOf("list" to list.filter { sensitive || !it.sensitive }.map { g ->
            mapOf(
                "icon_url" to "${url}img/${g.pkg}.png", "package_name" to g.pkg, "title" to g.title,
                "status" to if (g.servers.isEmpty() || serverId in g.servers) g.status else 2,
                "maintenance_info" to g.maintenanceInfo, "maintenance_title" to if (g.maintenanceInfo.isEmpty()) "" else "Maintenance",
                "has_hm_rollback" to g.hmRollback, "categories" to g.categories, "is_sensitive" to g.sensitive,
                "min_vip_level" to g.minVipLevel, "is_show_restart" to true, "theme" to if (g.minVipLevel >= 3) 2 else 1,
                "loading_desc" to "Starting ${g.title}...", "restart_tips" to g.restartTips,
            )
        })
    }

    // ---- products and orders ----

    private fun productItem(u: User, p: Product): Map<String, Any> {
        val phone = u.phone
        val paid = phone.paid(now())
        return mapOf(
            "id" to p.id, "real_product_id" to p.playId, "name" to p.name, "group" to "", "group_list" to p.desc,
            "price_str" to p.price, "price_2" to p.price, "price_currency" to "USD", "is_subscription" to p.subscription,
            "active" to (paid && phone.plan === p), "upgrade" to (paid && p.subscription && p.level > level(phone)),
            "price_suffix" to if (p.subscription) "/month" else "", "discount" to "",
            "price_every_month" to if (p.subscription) p.price else "", "desc_list" to p.desc,
            "theme_color" to THEME_COLORS[p.level - 1], "is_beta" to false,
            "cycle" to if (p.subscription) "${p.months} month" else "${p.hours} hours", "card_tag" to "",
            "vip_level" to p.level, "month" to p.months, "is_default_selected" to (p.level == 2 && p.subscription),
        )
    }

    private fun product(id: String) = PRODUCTS.firstOrNull { it.playId == id || it.id.toString() == id }

    private fun createOrder(u: User, c: Call): MockResponse {
        val product = product(c.str("product_id"))
        if (c.str("currency").isBlank()) return fail(10001)
        if (product == null || c.str("android_id") != u.phone.androidId) return fail(10002)
        val order = Order("GPA${nextId++}", u.uid, product)
        orders[order.no] = order
        return ok(mapOf("order_no" to order.no))
    }

    /** Pays an order only for a purchase token that [verifyPurchase] was told about. */
    private fun paySuccess(u: User, c: Call): MockResponse {
        val order = orders[c.query("order_no")] ?: return fail(10002)
        val token = c.query("token")
        if (order.uid != u.uid || product(c.query("product_id")) !== order.product || c.query("package_name") != APP_PACKAGE) {
            return fail(10002)
        }
        if (order.paid) return if (order.token == token) ok() else fail(10002)
        if (token !in verifiedPurchases || orders.values.any { it.token == token }) return fail(10002)
        order.token = token
        val phone = u.phone
        val p = order.product
        if (p.subscription) {
            phone.plan = p
            phone.paidUntil = maxOf(now(), phone.paidUntil) + p.months * 30 * DAY
        } else {
            phone.permanentSec += p.hours * 3600L
        }
        return ok()
    }

    // ---- invites ----

    private fun bind(u: User, code: String): MockResponse {
        u.bindAttempts.removeAll { it < now() - 60_000 }
        u.bindAttempts += now()
        if (u.bindAttempts.size > BIND_TRIES_PER_MINUTE) return fail(40029)
        val inviter = users.values.firstOrNull { it.shareCode == code }
        val refusal = when {
            code.length != 10 || inviter == null -> 70001
            inviter === u -> 70002
            u.boundCode.isNotEmpty() -> 70003
            inviter.invites.count { it.type == 1 } >= INVITE_LIMIT -> 70004
            now() - u.registerAt > BIND_WINDOW_DAYS * DAY -> 70005
            else -> 0
        }
        if (refusal != 0) return fail(refusal)
        u.boundCode = code
        inviter!!.invites += Invite(u.uid, now(), 1)
        u.invites += Invite(inviter.uid, now(), 2)
        inviter.phone.permanentFreeSec += INVITE_EARN_DAYS * DAY / 1000
        u.phone.permanentFreeSec += INVITEE_REWARD_MIN * 60L
        return ok()
    }

    // ---- ads ----

    private fun adConfig(u: User): Map<String, Any> {
        val hash = hex(16)
        u.adHashes += hash
        return mapOf(
            "show_ad" to !u.phone.paid(now()), "ad_interval" to AD_INTERVAL_MIN, "ad_limit" to AD_DAILY_LIMIT,
            "show_ad_in_game" to AD_IN_GAME_AT_MIN, "ad_in_game_reward" to AD_IN_GAME_REWARD_MIN,
            "review_ignore_purchase" to false, "ad_max_time" to AD_MAX_FREE_MIN, "ad_reward" to AD_REWARD_MIN,
            "ad_reward_hash" to hash, "show_tiktok_follow" to u.tiktokFollowHash.isNotEmpty(),
            "tiktok_follow_reward" to TIKTOK_FOLLOW_REWARD_MIN, "tiktok_follow_reward_hash" to u.tiktokFollowHash,
            "tiktok_follow_link" to "https://www.tiktok.com/", "busy_lock" to false, "game_native_ad_interval" to 60,
            "show_game_interstitial" to true, "game_interstitial_id" to "stand-in-interstitial", "offer_wall_type" to "",
            "reward_fallback_unit_id" to "", "reward_fallback_keep_days" to 1, "show_offer_wall" to false,
            "show_game_native_ad" to true,
        )
    }

    /** One reward per hash, after the cooldown, within the daily limit and the free-time cap. */
    private fun adReward(u: User, c: Call): MockResponse {
        if (!u.adHashes.remove(c.str("hash"))) return fail(10002)
        val now = now()
        val last = u.adRewards.lastOrNull()
        if (last != null && now - last < AD_INTERVAL_MIN * 60_000L) return fail(80001)
        if (u.adRewards.count { it / DAY == now / DAY } >= AD_DAILY_LIMIT) return fail(80002)
        if (u.phone.freeSec >= AD_MAX_FREE_MIN * 60L) return fail(80003)
        val minutes = if (c.bool("in_game")) AD_IN_GAME_REWARD_MIN else AD_REWARD_MIN
        u.adRewards += now
        u.phone.freeSec += minutes * 60L
        return ok(mapOf("reward_min" to minutes))
    }

    // ---- SDK, uploads, images ----

    /** The SDK's auth: checks sign = hex(SHA-256(secret + timestamp + env)) of a known app id. */
    private fun sdkAuth(c: Call): MockResponse {
        val secret = SDK_APPS[c.str("app_id")] ?: return fail(10002)
        val input = secret + c.str("timestamp") + c.str("env")
        val sign = MessageDigest.getInstance("SHA-256").digest(input.toByteArray()).joinToString("") { "%02x".format(it) }
        if (sign != c.str("sign") || Math.abs(now() / 1000 - c.long("timestamp")) > 600) return fail(10002)
        return ok(mapOf("appServiceUrl" to "${url}sdk/", "metricsUrl" to "${url}metrics/", "esUrl" to "${url}es/index"))
    }

    /** PUT stores into a slot that /share/pre_signed made; GET gives the stored bytes back. */
    private fun upload(c: Call): MockResponse {
        val key = c.url?.pathSegments?.drop(1)?.joinToString("/").orEmpty()
        if (key !in uploads) return MockResponse().setResponseCode(404)
        if (c.request.method == "PUT") {
            uploads[key] = c.bytes
            return MockResponse().setResponseCode(200)
        }
        return uploads[key]?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
    }

    /** A plain solid square PNG whose colour follows the name. */
    private fun image(name: String): MockResponse {
        val png = images.getOrPut(name) {
            val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
            val rgb = name.hashCode() and 0x7f7f7f or 0x303030
            for (x in 0 until 96) for (y in 0 until 96) img.setRGB(x, y, rgb)
            ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png))
    }

    private fun hex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    // ---- envelope ----

    private fun ok(data: Any? = null) = reply(0, data)
    private fun fail(code: Int) = reply(code, null)
    private fun reply(code: Int, data: Any?) = json(mapOf("code" to code, "message" to (MESSAGES[code] ?: "error $code"), "data" to data))
    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    // ---- start ----

    private fun open() {
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        // An explicit port makes MockWebServer set SO_REUSEADDR, so a restart can take it again.
        val freePort = { ServerSocket(0, 1, LOOPBACK).use { it.localPort } }
        server = listen(lastPort.takeIf { it > 0 } ?: freePort(), false) ?: listen(freePort(), false)
            ?: throw IOException("no loopback port")
        lastPort = server.port
        url = "http://127.0.0.1:${server.port}/"
        for ((port, tls) in listOf(443 to true, 80 to false)) {
            val fixed = (1..15).firstNotNullOfOrNull { listen(port, tls).also { if (it == null) Thread.sleep(200) } }
            if (fixed != null) fixedHosts += fixed else System.err.println("StandInBackend: port $port is busy; fixed hosts are not served")
        }
    }

    private fun listen(port: Int, tls: Boolean): MockWebServer? {
        val s = MockWebServer()
        s.dispatcher = dispatcher
        if (tls) s.useHttps(serverTls.sslSocketFactory(), false)
        return try {
            s.start(LOOPBACK, port)
            s
        } catch (e: IOException) {
            runCatching { s.shutdown() }
            null
        }
    }

    companion object {
        /** Starts a backend with fresh state, on the port the last one used when it is free. */
        @JvmStatic
        fun start(): StandInBackend = StandInBackend().apply { open() }

        @Volatile
        private var lastPort = 0

        private val LOOPBACK = InetAddress.getByAddress("localhost", byteArrayOf(127, 0, 0, 1))
        private val HTTPS_HOSTS = listOf("api.prod.example", "cdn.example", "cdn.appdomain.example", "api.cloudgame.example", "data.prod.analytics.example")

        /** Server certificate for the fixed hosts, its root shared by every JVM through a temp file. */
        private val serverTls: HandshakeCertificates by lazy {
            val file = File(System.getProperty("java.io.tmpdir"), "galtario-stand-in-tls.pem")
            val pems = runCatching { file.readText().split(PEM_SPLIT).map { HeldCertificate.decode(it) } }.getOrNull()
            val (root, cert) = pems?.takeIf { it.size == 2 && it[1].certificate.notAfter.after(Date()) } ?: run {
                val root = HeldCertificate.Builder().certificateAuthority(0).commonName("stand-in backend root")
                    .duration(3650, TimeUnit.DAYS).build()
                val cert = HeldCertificate.Builder().signedBy(root).commonName(HTTPS_HOSTS[0]).duration(3650, TimeUnit.DAYS)
                    .apply { HTTPS_HOSTS.forEach { addSubjectAlternativeName(it) } }.build()
                val tmp = File.createTempFile("stand-in-tls", ".pem", file.parentFile)
                tmp.writeText(listOf(root, cert).joinToString(PEM_SPLIT) { it.certificatePem() + it.privateKeyPkcs8Pem() })
                Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING)
                listOf(root, cert)
            }
            trust(root)
            HandshakeCertificates.Builder().heldCertificate(cert, root.certificate).build()
        }

        /** Makes this JVM's default trust (store properties and SSLContext) accept [root] too. */
        private fun trust(root: HeldCertificate) {
            val password = "changeit".toCharArray()
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
            runCatching {
                val jdk = KeyStore.getInstance(File(System.getProperty("java.home"), "lib/security/cacerts"), password)
                jdk.aliases().toList().forEach { store.setCertificateEntry(it, jdk.getCertificate(it)) }
            }
            store.setCertificateEntry("stand-in-root", root.certificate)
            val file = File.createTempFile("stand-in-trust", ".p12").apply { deleteOnExit() }
            file.outputStream().use { store.store(it, password) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty("javax.net.ssl.trustStorePassword", String(password))
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
            SSLContext.setDefault(SSLContext.getInstance("TLS").apply { init(null, factory.trustManagers, null) })
        }

        private const val PEM_SPLIT = "\n#\n"
        private const val APP_PACKAGE = "com.galtario.cloudphone"
        private const val APP_VERSION = 329
        private const val DAY = 24 * 60 * 60 * 1000L
        private const val NEW_USER_FREE_SEC = 30 * 60L
        private const val RECENT_LIMIT = 10
        private const val DESTROY_DAYS = 7
        private const val DEFAULT_SERVER = 3
        private const val DEFAULT_CAPACITY = 50
        private const val QUEUE_WAIT_SEC = 60
        private const val HM_SERVER = 90
        private const val HM_ACCESS_KEY = "stand-in-access-key"
        private const val BIND_TRIES_PER_MINUTE = 5
        private const val BIND_WINDOW_DAYS = 7
        private const val INVITE_LIMIT = 10
        private const val INVITE_EARN_DAYS = 1
        private const val INVITEE_REWARD_MIN = 60
        private const val AD_INTERVAL_MIN = 5
        private const val AD_DAILY_LIMIT = 10
        private const val AD_MAX_FREE_MIN = 120
        private const val AD_REWARD_MIN = 15
        private const val AD_IN_GAME_AT_MIN = 30
        private const val AD_IN_GAME_REWARD_MIN = 10
        private const val TIKTOK_FOLLOW_REWARD_MIN = 30
        private const val TIKTOK_SHARE_REWARD_MIN = 30
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        private val DATE = SimpleDateFormat("yyyy-MM-dd HH:mm")
        private val TAGS = listOf("uuid", "rtt", "network_lost")
        private val THEME_COLORS = listOf("#4A90E2", "#8E44AD", "#F39C12")

        /** The SDK app ids and secrets the auth service knows (the values the app passes). */
        private val SDK_APPS = mapOf("APP_ID_PLACEHOLDER" to "APP_KEY_PLACEHOLDER")

        private val SERVERS = linkedMapOf(21 to "South America", 22 to "US West", 23 to "US East", 3 to "Asia", 42 to "Europe East", 41 to "Europe West")
        private val SPECIAL_SERVERS = mapOf("tx" to listOf(51), "mivevia" to listOf(61))

        private val VIDEO_LEVELS = listOf(
            mapOf("bitrate" to "4000", "min_level" to 1, "level" to 1),
            mapOf("bitrate" to "8000", "min_level" to 2, "level" to 2),
            mapOf("bitrate" to "15000", "min_level" to 3, "level" to 3),
        )

        private val GAMES = listOf(
            Game("com.example.turboracer", "Turbo Racer", listOf("racing", "action"), banner = true,
                restartTips = "Stuck on the start line? Restart the game."),
            Game("com.example.dungeonquest", "Dungeon Quest", listOf("rpg"), banner = true, hmRollback = true),
            Game("com.example.blockpuzzle", "Block Puzzle", listOf("puzzle"), portrait = true),
            Game("com.example.skyfighter", "Sky Fighter", listOf("action"), minVipLevel = 2, servers = setOf(3, 21)),
            Game("com.example.nightcasino", "Night Casino", listOf("casual"), sensitive = true),
            Game("com.example.citybuilder", "City Builder", listOf("strategy"), status = 4, maintenanceInfo = "Back soon after an update"),
            Game("com.example.starlegends", "Star Legends", listOf("rpg", "action"), status = 5),
        )

        private val PRODUCTS = listOf(
            Product(1, "basic_monthly", "Basic", 1, 1, 499, desc = listOf("720p", "Standard queue")),
            Product(2, "premium_monthly", "Premium", 2, 1, 999, desc = listOf("1080p", "Priority queue")),
            Product(3, "pro_monthly", "Pro", 3, 1, 1999, desc = listOf("1080p 60 fps", "Priority queue", "High-end games")),
            Product(4, "hours_10", "10 hours", 1, 0, 299, hours = 10, desc = listOf("10 hours of play time")),
        )

        private val MESSAGES = mapOf(
            0 to "success", 10001 to "invalid parameter", 10002 to "request refused", 30001 to "server busy", 30002 to "no play time left",
            40001 to "token invalid", 40029 to "too many requests", 70001 to "invalid invite code",
            70002 to "own invite code", 70003 to "invite code already bound", 70004 to "inviter reached the invite limit",
            70005 to "account too old for an invite code", 80001 to "ad cooldown not ended", 80002 to "daily ad limit reached",
            80003 to "free time at its maximum",
        )
    }
}
