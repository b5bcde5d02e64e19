/*
 * Hosts one fragment picked by class name from the launching intent, adds an edge swipe-back
 * gesture on top of normal touch handling, and lets the hosted fragment handle key presses first.
 * newIntent writes the extras that onCreate reads back to build the fragment. onCreate must run
 * before any touch arrives, because it creates the swipe helper that dispatchTouchEvent needs. It
 * also listens to a shared Int LiveData that can trigger a bet list fetch, and sends bet list
 * results to BettingNoticeHandler.
 */
package com.veldador.kirin.nav

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import ui.base.BaseActivity
import ui.base.BaseFragment2
import livedata.event.EventObserver
import viewmodel.store.StoreHolder
import app.home.AppModel
import app.nav.BettingNoticeHandler
import app.nav.KeyHandlerBase
import app.nav.NavigationHelper
import app.network.signing.NetworkHolder
import app.ui.swipeback.SlideBackListener
import app.ui.swipeback.SwipeBackHelper
import app.util.LiveDataCache
import com.veldador.kirin.R
import com.veldador.kirin.service.model.Token
import kotlin.math.abs
import v.u.s

class TemplateActivity : BaseActivity() {

    // Shared view model kept in the application-wide store
    private val viewModel: AppModel by ViewModelLazy(
        AppModel::class,
        { StoreHolder.getStore(application) },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }
    )

    /**
     * Set in onCreate. dispatchTouchEvent unwraps it with !!, so a touch before onCreate would
     * throw.
     */
    private var slideBackController: SwipeBackHelper? = null
    /**
     * Read once in onCreate. While it is null, a value of 1 from the shared LiveData fetches
     * nothing.
     */
    private var token: Token? = null

    /**
     * A gesture that starts at an edge is consumed whole, so the content never sees its moves. Any
     * other touch goes to the default dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val helper = slideBackController!!
        var handled = false
        if(helper.enabled){
            when(ev.action){
                MotionEvent.ACTION_DOWN -> {
                    helper.downX = ev.rawX
                    // a touch starting within 5% of either edge begins a swipe-back gesture
                    if(ev.rawX < helper.screenWidth * 0.05){
                        helper.showSlideBack(true, ev.rawY)
                        helper.fromLeft = true
                    }else if(ev.rawX > (1 - 0.05) * helper.screenWidth){
                        helper.showSlideBack(false, ev.rawY)
                        helper.fromRight = true
                    }
                    if(helper.fromLeft || helper.fromRight){
                        handled = true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if(helper.fromLeft || helper.fromRight){
                        // The finger's travel is halved and then scaled by 300. Moving 300px gives
                        // distance 150 and progress 0.5, and 600px or more clamps progress to 1.
                        val distance = abs(ev.rawX - helper.downX) * 0.5f
                        helper.slideBackView.setProgress(if(distance >= 300f) 1f else distance / 300f)
                        handled = true
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if(helper.fromLeft || helper.fromRight){
                        // released past halfway: go back
                        if(helper.slideBackView.mProgress >= 0.5f){
                            helper.activity.onBackPressed()
                            // The indicator is hidden only if the back press is actually finishing
                            // the activity. Otherwise the activity stays, so the indicator
                            // animates back instead.
                            if(helper.activity.isFinishing){
                                helper.slideBackView.visibility = View.GONE
                            }
                        }
                        // animate the indicator back to zero
                        val view = helper.slideBackView
                        val running = view.animator
                        // Each view keeps one animator. It is created on the first release; later
                        // releases cancel it and restart it from the current progress, so
                        // overlapping releases don't stack animations.
                        if(running == null){
                            val animator = ValueAnimator.ofFloat(view.mProgress, 0f)
                            animator.interpolator = DecelerateInterpolator()
                            animator.duration = 200L
                            animator.addUpdateListener(SlideBackListener(view))
                            view.animator = animator
                        }else{
                            running.cancel()
                            view.animator?.setFloatValues(view.mProgress, 0f)
                        }
                        view.animator?.start()
                        // Both flags are cleared so that the next ACTION_DOWN decides the edge
                        // afresh.
                        helper.fromLeft = false
                        helper.fromRight = false
                    }
                }
            }
        }
        return if(handled){
            true
        }else{
            super.dispatchTouchEvent(ev)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_template)

        // After recreation the fragment manager has already restored the fragment, so it is reused
        // rather than a second instance being built.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container) as BaseFragment2?
            ?: kotlin.run {
                // This needs the "fragment_clazz" extra, or !! throws. The named class must also
                // have a public no-argument constructor.
                val destClass = intent.getStringExtra("fragment_clazz")!!
                (Class.forName(destClass).newInstance() as BaseFragment2)
                    .apply {
                        arguments = intent.getBundleExtra("fragment_args")
                    }
            }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, currentFragment)
            .commit()

        slideBackController = SwipeBackHelper(this)
        token = NetworkHolder.getInstance(application).getTokenStore().getToken()

        // A value of 0 acts only while the activity is resumed. A value of 1 fetches bets only
        // when a token is present. Any other value is ignored.
        LiveDataCache.companion.getInstance().getLiveData(Int::class.java).observe(this, {
            when(it){
                0 -> if(lifecycle.currentState == Lifecycle.State.RESUMED){
                    s.Z1(NavigationHelper(this, null))
                }
                1 -> if(token != null){
                    viewModel.fetchBetList()
                }
            }
        })

        viewModel.betList.observe(this, EventObserver(BettingNoticeHandler(this)))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The fragment in the container gets the key first, but only if it implements
        // KeyHandlerBase. Having no fragment, or any other fragment type, counts as unhandled and
        // falls through to super.
        val handled = supportFragmentManager.findFragmentById(R.id.container)?.let {
            if(it is KeyHandlerBase){
                it.handleKeyEvent(keyCode, event)
            }else{
                false
            }
        } ?: kotlin.run {
            false
        }
        return if(handled){
            true
        }else{
            super.onKeyDown(keyCode, event)
        }
    }

    companion object{
        @JvmStatic
        fun newIntent(context: Context, destination: Class<out BaseFragment2>, vararg args: Pair<String, Any?>): Intent{
            return Intent(context, TemplateActivity::class.java).apply {
                putExtra("fragment_clazz", destination.name)
                val bundle = Bundle()
                s.t2(bundle, *args)
                this.putExtra("fragment_args", bundle)
            }
        }
    }
}
