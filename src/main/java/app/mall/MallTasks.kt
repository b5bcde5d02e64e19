package app.mall

import com.veldador.kirin.service.model.PayChannel
import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/** Loads the goods. */
class FetchGoodsContinuation(private val vm: MallViewModel) : CoroutineBlock {
    constructor(vm: MallViewModel, continuation: Continuation<*>?) : this(vm)

    override suspend fun run() = vm.fetchGoods()
}

/** Loads the pay channels for a payment of [payMoney]. */
class FetchPayChannelContinuation(private val vm: MallViewModel, private val payMoney: Int) : CoroutineBlock {
    constructor(vm: MallViewModel, payMoney: Int, continuation: Continuation<*>?) : this(vm, payMoney)

    override suspend fun run() = vm.fetchPayChannel(payMoney)
}

/** Creates the order for [count] of goods [goodsId], paid through channel [channelId]. */
class FetchUnifiedOrderContinuation(private val vm: MallViewModel, private val goodsId: Int, private val count: Int, private val channelId: Int) : CoroutineBlock {
    constructor(vm: MallViewModel, goodsId: Int, count: Int, channelId: Int, continuation: Continuation<*>?) : this(vm, goodsId, count, channelId)

    override suspend fun run() = vm.fetchUnifiedOrder(goodsId, count, channelId)
}

/** A channel's check mark under the name the channel observer sets. */
var PayChannel.check: Boolean
    get() = isCheck
    set(value) {
        isCheck = value
    }
