/*
 * Holds app-wide session state for screens. Each fetch method launches a coroutine in
 * viewModelScope and builds a service through services.createService. An unsuccessful entity is
 * turned into an ApiException, and the outcome goes to an observable holder. Results meant to be
 * handled once are wrapped in Event2, while user, fund, top-message, config and bet-flag values
 * stay as current state. Some results are also written to the "kirin" shared preferences, and
 * clearData with its aliases resets the per-user holders so a later session starts empty.
 */
package app.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.signing.ApiException
import app.network.signing.NetworkHolder
import app.network.signing.SessionPreferences
import app.remote.api.MessageApi
import app.remote.api.SystemApi
import app.remote.api.UserApi
import app.remote.api.*
import com.veldador.kirin.App
import com.veldador.kirin.service.model.BetNotice
import com.veldador.kirin.service.model.Configs
import com.veldador.kirin.service.model.Entity
import com.veldador.kirin.service.model.FundInfo
import com.veldador.kirin.service.model.Message
import com.veldador.kirin.service.model.Userinfo
import com.veldador.kirin.service.model.Version
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import livedata.event.Event2
import ui.base.BaseViewModel

class AppModel(application: Application) : BaseViewModel(application) {

    /**
     * The Java-facing overloads all end in model.startPolling, and the lowest bit of defaults
     * picks the 300 default. So (model, 500, 1) and (model, 500, 3) run with 300, while (model,
     * 500, 0) runs with 500.
     */
    companion object {


        /**
         ** 定时请求balance
         */
        @JvmStatic
        @JvmOverloads
        fun AppModel.startPolling(interval: Long = 300L) {
            viewModelScope.launch {


                // FetchFundInfo gets this model and the interval. Because it runs inside the
                // launched coroutine, it stays under viewModelScope and is cancelled when the
                // model is cleared.
                FetchFundInfo(this@startPolling, interval).run()

            }
        }

        /** startPolling as the Java calls it: bit 1 of defaults means the default interval. */
        @JvmStatic
        fun scheduleRefresh(model: AppModel, interval: Long, defaults: Int) = startPolling(model, interval, defaults)

        /** startPolling as Java calls it: bit 1 of defaults leaves interval at its default. */
        @JvmStatic
        fun startPolling(model: AppModel, interval: Long, defaults: Int) =
            model.startPolling(if (defaults and 1 != 0) 300L else interval)

        /** The same fetch of the fund info, under the name the quick-bet sheet calls. */
        @JvmStatic
        fun refreshFundInfo(model: AppModel, interval: Long, defaults: Int) = startPolling(model, interval, defaults)
    }

    /**
     * Source of the API services and token store used by every request here and by preferences
     * below.
     */
    val services: NetworkHolder = NetworkHolder.getRepository(application)

    /**
     * The private writer and the public reader are the same object, so writes from clearData and
     * fetchUserInfo show up through userInfo.
     */
    private val mutableUserInfo = v.n.r_2<Userinfo>()
    @JvmField val userInfo: v.n.r_2<Userinfo> = mutableUserInfo


    val mutableFundInfo = v.n.r_2<FundInfo>()
    @JvmField val fundInfo: v.n.r_2<FundInfo> = mutableFundInfo

    //read message
    @JvmField val mutableReadStatus = v.n.r_2<Event2<Int>>()
    /**
     * Exposed read-only as LiveData, while the same object stays writable through
     * mutableReadStatus.
     */
    val readStatus: LiveData<Event2<Int>> get() = mutableReadStatus

    //Latest messages
    private val mutablePopupMessage = MutableLiveData<Event2<Message>>()
    val popupMessage: LiveData<Event2<Message>> get() = mutablePopupMessage


    //Latest messages
    @JvmField val mutableTopMessage = MutableLiveData<Message>()
    val topMessage: LiveData<Message> get() = mutableTopMessage


    /**
     * Holds the whole Result, so observers see failures as well as the Version entity.
     */
    private val mutableVersion = MutableLiveData<Event2<Result<Entity<Version>>>>()
    val version: LiveData<Event2<Result<Entity<Version>>>> get() = mutableVersion;
    /**
     * Kept so checkVersion can skip a new check while one is still running.
     */
    var versionJob: Job? = null

    private val mutableBetList = MutableLiveData<Event2<Result<List<BetNotice>?>>>()
    val betList: LiveData<Event2<Result<List<BetNotice>?>>> get() = mutableBetList

    val mutableMessage = MutableLiveData<Event2<Message>>()
    val message: LiveData<Event2<Message>> get() = mutableMessage


    //Configs
    val mutableConfigs = MutableLiveData<Configs>()
    val configs: LiveData<Configs> get() = mutableConfigs


    /**
     * Starts false and is set back to false by clearData; betEnabled and isBet refer to this same
     * object.
     */
    @JvmField val mutableBetEnabled = v.n.r_2<Boolean>(false)
    @JvmField val betEnabled: v.n.r_2<Boolean> = mutableBetEnabled

    /** The 赛事 pages read the flag under this name. */
    @JvmField val isBet: v.n.r_2<Boolean> = betEnabled

    /**
     * Does nothing when no device_token is stored. An unsuccessful upload throws inside
     * runCatching and is dropped, so no result is posted.
     */
    fun sendUMengToken() {
        App.instance!!.getSharedPreferences("kirin", 0).getString("device_token", null)
            ?.let { token ->
                viewModelScope.launch {
                    runCatching {
                        val service = services.createService(SystemApi::class.java)
                        val entity = service.uploadDeviceToken(token)
                        if (!entity.isSuccessful()) {
                            throw ApiException(entity)
                        }
                    }
                }
            }

    }

    /**
     * A call made while a check is active returns at once, so at most one version request runs at
     * a time.
     */
    fun checkVersion() {
        if (versionJob?.isActive == true) return
        versionJob = viewModelScope.launch {
            runCatching {
                // A null versionName is sent as an empty string.
                val versionName: String =
                    getApplication<Application>().packageManager.getPackageInfo(
                        getApplication<Application>().packageName,
                        0
                    ).versionName ?: ""
                val service = services.createService(SystemApi::class.java)
                val entity = service.checkVersion("android", versionName)

                if (!entity.isSuccessful()) {
                    throw ApiException(entity)
                }
                // openStatus is stored only when the entity carries data; on failure this is
                // skipped and the failed Result is still posted.
                entity.data?.let { version ->
                    App.instance!!.getSharedPreferences("kirin", 0)
                        .edit().putInt("open_status", version.openStatus).apply()
                }
                entity
            }.apply {
                // Success and failure both reach observers as one Event2, so the observer inspects
                // the Result.
                mutableVersion.value = Event2(this)
            }


        }
    }

    /**
     * Resets only the per-user state; configs, version and bet list keep their values.
     */
    fun clearData() {
        mutableUserInfo.value = null
        mutableFundInfo.value = null
        mutableTopMessage.value = null
        mutableBetEnabled.value = false

    }

    fun fetchBetList() {
        viewModelScope.launch {
            runCatching {
                val service = services.createService(
                    MessageApi::class.java
                )
                val entity = service.getBetResultNotices()
                if (!entity.isSuccessful()) {
                    throw ApiException(entity)
                }
                // A successful response without data posts success with null, which the nullable
                // list type allows.
                entity.data
            }.apply {
                mutableBetList.value = Event2(this);
            }
        }

    }


    fun fetchLatestMessage() {
        viewModelScope.launch {
            runCatching {
                val service =
                    services.createService(
                        MessageApi::class.java
                    )
                val entity = service.getLatestMessages();
                if (!entity.isSuccessful()) {
                    throw ApiException(entity)
                }
                entity
            }.apply {
                // Failures and empty data are dropped without posting anything.
                this.getOrNull()?.data.apply {
                    this?.let {
                        // A message with isPopup 1 and status 0 is posted once as an event, and
                        // the same message can also become the top message below.
                        if (it.isPopup == 1 && it.status == 0) {
                            mutablePopupMessage.value = Event2(it);
                        }

                        if (it.isTop == 1 && it.status == 0) {
                            mutableTopMessage.value = it
                        }

                    }

                }

            }
        }

    }

    fun fetchMessageRead(messageId: Int) {
        viewModelScope.launch {
            runCatching {
                val service = services.createService(
                    MessageApi::class.java
                )
                // Errors are swallowed by runCatching, so a failed mark leaves nothing for
                // observers.
                val entity = service.markMessageRead(messageId)
                if (!entity.isSuccessful()) {
                    throw ApiException(entity)
                }
            }
        }

    }

    fun fetchUserInfo() {


        viewModelScope.launch {
            // retryWhen re-runs this flow with attempt counting from 0. Failures at attempts 0, 1
            // and 2 retry, and the fourth failure falls to catch, which swallows it and leaves
            // userInfo unchanged. An ApiException with status 410000 skips retrying at once.
            flow {
                val service =
                    services.createService(
                        UserApi::class.java
                    )
                val entity = service.getProfile();
                if (!entity.isSuccessful()) {
                    throw ApiException(entity)
                }
                emit(entity)
            }.retryWhen { cause, attempt ->
                // no retry on status 410000, otherwise up to 3 attempts
                !(cause is ApiException && cause.entity.status == 410000) && attempt < 3
            }.catch { cause ->

            }.collect { entity ->
                mutableUserInfo.value = entity.data

                // Any status other than 2 stores show_bet as 1, and nothing here sets it back.
                entity.data?.apply {
                    if (this.status != 2) {
                        App.instance!!.getSharedPreferences("kirin", 0).edit().putInt("show_bet", 1)
                            .apply()
                    }

                }

            }

        }


    }


    fun isTokenValid(): Boolean {
        // A missing token counts as invalid.
        return services.getTokenStore().getToken()?.isValid() == true
    }



    /** The stored session: preferences.getToken().set(null) signs out. */
    @JvmField
    val preferences = SessionPreferences(services.getTokenStore())

    /** Forgets the last user's data before a new session starts. */
    fun resetSession() = clearData()

    /**
     * Same as fetchUserInfo, retries included.
     */
    fun refreshUser() = fetchUserInfo()

    /** The pinned and pop-up messages of the new session. */
    fun refreshStatus() = fetchLatestMessage()

    /** Forgets the signed-out user's data; the token is cleared through preferences. */
    fun logout() = clearData()
}
