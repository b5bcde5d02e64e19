/*
 * Each function turns one Java-declared API method into a Kotlin suspend function.
 * suspendCoroutineUninterceptedOrReturn hands the block the caller's own continuation, and the
 * block passes it as the Java method's last argument. Whatever that method returns, either the
 * answer or the suspended marker, becomes the result of the call. Arguments keep their order and
 * nullability and are forwarded unchanged. The same-named call inside each lambda resolves to the
 * interface member, not to the extension itself, because a member wins over an extension, so there
 * is no recursion. An exception thrown by the Java method propagates to the caller.
 */
package app.remote.api

import com.veldador.kirin.service.model.*
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.MultipartBody
import okhttp3.RequestBody
/**
 * The API interfaces are written in Java, where a suspend call is a method whose last parameter is
 * the Continuation (Retrofit treats it so). These let the Kotlin callers make the same calls as
 * suspend functions.
 */

suspend fun EventApi.getMatchAnalyze(matchId: String?): Entity<EventOverview> =
    suspendCoroutineUninterceptedOrReturn { getMatchAnalyze(matchId, it) }

/**
 * Same name as MediaApi.getVideoList below, but the receiver differs, so the two never clash.
 */
suspend fun EventApi.getVideoList(matchId: String?): Entity<out List<Video>> =
    suspendCoroutineUninterceptedOrReturn { getVideoList(matchId, it) }

/**
 * latestId is Int? here, while the order and status lists take a String? and the invite list a
 * plain Int; pass the type each endpoint declares.
 */
suspend fun EventApi.getAppointmentList(latestId: Int?, limit: Int): Entity<out List<SupportEvent>> =
    suspendCoroutineUninterceptedOrReturn { getAppointmentList(latestId, limit, it) }

/**
 * isBet is sent as an Int, as in getStatusCounter, so a caller holding a Boolean must convert it
 * first.
 */
suspend fun EventApi.getStatusSupportList(statusId: Int, assort: String?, gameIds: String?, isBet: Int, latestId: String?, limit: Int): Entity<out List<SupportEvent>> =
    suspendCoroutineUninterceptedOrReturn { getStatusSupportList(statusId, assort, gameIds, isBet, latestId, limit, it) }

suspend fun EventApi.getGameList(assort: String?): Entity<out List<Game>> =
    suspendCoroutineUninterceptedOrReturn { getGameList(assort, it) }

/**
 * Entity<*> fixes no data type, so without a cast a caller reads only what Entity itself declares.
 */
suspend fun EventApi.bookAppointment(opType: String?, matchId: String?): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { bookAppointment(opType, matchId, it) }

/**
 * FetchOrderInfoJob calls this and treats an Entity that is not isSuccessful as an ApiException.
 */
suspend fun EventApi.getBettingOrderInfo(id: String?): Entity<BettingOrderInfo> =
    suspendCoroutineUninterceptedOrReturn { getBettingOrderInfo(id, it) }

suspend fun EventApi.getBettingOrderList(status: Int?, latestId: String?, limit: Int): Entity<out List<BettingOrder>> =
    suspendCoroutineUninterceptedOrReturn { getBettingOrderList(status, latestId, limit, it) }

suspend fun EventApi.getEventInfo(matchId: String?): Entity<EventInfo> =
    suspendCoroutineUninterceptedOrReturn { getEventInfo(matchId, it) }

suspend fun EventApi.getLatestEventList(): Entity<Events> =
    suspendCoroutineUninterceptedOrReturn { getLatestEventList(it) }

suspend fun EventApi.placeBet(matchId: String?, ruleId: String?, amount: Long, optKey: String?): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { placeBet(matchId, ruleId, amount, optKey, it) }

suspend fun EventApi.getStatusCounter(assort: String?, gameIds: String?, isBet: Int): Entity<out List<EventStatusCounter>> =
    suspendCoroutineUninterceptedOrReturn { getStatusCounter(assort, gameIds, isBet, it) }

suspend fun FeedbackApi.submitFeedback(content: String?, attachment1: MultipartBody.Part?, attachment2: MultipartBody.Part?, attachment3: MultipartBody.Part?): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { submitFeedback(content, attachment1, attachment2, attachment3, it) }

suspend fun GoodsApi.getGoodsList(): Entity<out List<Goods>> =
    suspendCoroutineUninterceptedOrReturn { getGoodsList(it) }

suspend fun InviteApi.getInviteCode(): Entity<InviteInfo> =
    suspendCoroutineUninterceptedOrReturn { getInviteCode(it) }

suspend fun InviteApi.getInviteList(latestId: Int, limit: Int): Entity<InviteList> =
    suspendCoroutineUninterceptedOrReturn { getInviteList(latestId, limit, it) }

suspend fun MediaApi.getArticleInfo(id: String?): Entity<ArticleInfo> =
    suspendCoroutineUninterceptedOrReturn { getArticleInfo(id, it) }

/**
 * The feed overload in FeedApiCalls.kt forwards here with isRecommend null, so asking for
 * recommended videos needs this form.
 */
suspend fun MediaApi.getVideoList(categoryId: String?, isRecommend: Int?, latestId: String?, limit: Int): Entity<out List<Video>> =
    suspendCoroutineUninterceptedOrReturn { getVideoList(categoryId, isRecommend, latestId, limit, it) }

/**
 * The feed overload forwards here with categoryId null and both hasLink and hasVideo set to 0.
 */
suspend fun MediaApi.getArticleList(latestId: String?, categoryId: String?, hasLink: Int, hasVideo: Int, limit: Int): Entity<out List<Article>> =
    suspendCoroutineUninterceptedOrReturn { getArticleList(latestId, categoryId, hasLink, hasVideo, limit, it) }

suspend fun MediaApi.getCategoryList(): Entity<out List<Category>> =
    suspendCoroutineUninterceptedOrReturn { getCategoryList(it) }

/**
 * assort is an Int for the message calls but a String? for the event and navigation calls.
 */
suspend fun MessageApi.getMessageList(assort: Int): Entity<out List<Message>> =
    suspendCoroutineUninterceptedOrReturn { getMessageList(assort, it) }

suspend fun MessageApi.getBetResultNotices(): Entity<out List<BetNotice>> =
    suspendCoroutineUninterceptedOrReturn { getBetResultNotices(it) }

suspend fun MessageApi.getLatestMessageList(assort: Int): Entity<Message> =
    suspendCoroutineUninterceptedOrReturn { getLatestMessageList(assort, it) }

suspend fun MessageApi.markMessageRead(id: Int): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { markMessageRead(id, it) }

suspend fun MessageApi.getLatestMessages(): Entity<Message> =
    suspendCoroutineUninterceptedOrReturn { getLatestMessages(it) }

suspend fun RoomApi.getRoomList(): Entity<out List<Room>> =
    suspendCoroutineUninterceptedOrReturn { getRoomList(it) }

suspend fun SystemApi.getConfig(): Entity<Configs> =
    suspendCoroutineUninterceptedOrReturn { getConfig(it) }

suspend fun SystemApi.getNavigation(assort: String?): Entity<Navigation> =
    suspendCoroutineUninterceptedOrReturn { getNavigation(assort, it) }

suspend fun SystemApi.getAdvertList(position: String?): Entity<out List<Advert>> =
    suspendCoroutineUninterceptedOrReturn { getAdvertList(position, it) }

suspend fun SystemApi.checkVersion(platform: String?, version: String?): Entity<Version> =
    suspendCoroutineUninterceptedOrReturn { checkVersion(platform, version, it) }

suspend fun SystemApi.uploadDeviceToken(deviceToken: String?): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { uploadDeviceToken(deviceToken, it) }

suspend fun SystemApi.getMemberLevels(): Entity<out List<MemberLevel>> =
    suspendCoroutineUninterceptedOrReturn { getMemberLevels(it) }

suspend fun UserApi.login(account: String?, password: String?): Entity<Token> =
    suspendCoroutineUninterceptedOrReturn { login(account, password, it) }

suspend fun UserApi.verifyIdentity(name: String?, number: String?, netToken: String?): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { verifyIdentity(name, number, netToken, it) }

suspend fun UserApi.getVerifyInfo(): Entity<VerifyInfo> =
    suspendCoroutineUninterceptedOrReturn { getVerifyInfo(it) }

suspend fun UserApi.updatePassword(password: String?, newPassword: String?): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { updatePassword(password, newPassword, it) }

suspend fun UserApi.activateUser(): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { activateUser(it) }

suspend fun UserApi.getProfile(): Entity<Userinfo> =
    suspendCoroutineUninterceptedOrReturn { getProfile(it) }

/**
 * Takes the same three leading arguments as checkQuickLogin, plus code, and answers with a Token
 * like login.
 */
suspend fun UserApi.quickLogin(phone: String?, password: String?, inviteCode: String?, code: String?): Entity<Token> =
    suspendCoroutineUninterceptedOrReturn { quickLogin(phone, password, inviteCode, code, it) }

/**
 * filePart is the only multipart argument; the other fields are forwarded as plain values.
 */
suspend fun UserApi.updateProfile(filePart: MultipartBody.Part?, nickname: String?, sex: Int?, birthday: String?, email: String?): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { updateProfile(filePart, nickname, sex, birthday, email, it) }

suspend fun UserApi.sendSms(phone: String?): Entity<SmsSend> =
    suspendCoroutineUninterceptedOrReturn { sendSms(phone, it) }

suspend fun UserApi.resetPassword(account: String?, password: String?, code: String?): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { resetPassword(account, password, code, it) }

suspend fun UserApi.checkQuickLogin(phone: String?, password: String?, inviteCode: String?): Entity<*> =
    suspendCoroutineUninterceptedOrReturn { checkQuickLogin(phone, password, inviteCode, it) }

suspend fun WalletApi.getPayChannelList(payMoney: Int): Entity<out List<PayChannel>> =
    suspendCoroutineUninterceptedOrReturn { getPayChannelList(payMoney, it) }

suspend fun WalletApi.getFundInfo(): Entity<FundInfo> =
    suspendCoroutineUninterceptedOrReturn { getFundInfo(it) }

suspend fun WalletApi.getCapitalList(fundType: Int, latestId: String?, limit: Int): Entity<out List<Capital>> =
    suspendCoroutineUninterceptedOrReturn { getCapitalList(fundType, latestId, limit, it) }

/**
 * payAmount here and payMoney of getPayChannelList are Int, unlike the Long amounts of placeBet
 * and creditToFund.
 */
suspend fun WalletApi.createUnifiedOrder(goodId: Int, payAmount: Int, payChannelId: Int, system: String?): Entity<UnifiedOrder> =
    suspendCoroutineUninterceptedOrReturn { createUnifiedOrder(goodId, payAmount, payChannelId, system, it) }

suspend fun WalletApi.creditToFund(amounts: Long): Entity<Credit> =
    suspendCoroutineUninterceptedOrReturn { creditToFund(amounts, it) }
