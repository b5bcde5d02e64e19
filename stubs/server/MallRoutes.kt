// Stand-in for the app's API server: the mall's goods, pay channels and orders. Every order stays
// unpaid; only a test's own call (markPaid) pays one, which books the goods' 牛豆 to the buyer.
package server

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

object MallRoutes : Routes {
    class Order(val id: String, val uid: Long, val goods: Map<String, Any?>, val quantity: Int, val channel: Map<String, Any?>) {
        var paid = false
            internal set
    }

    private val orders = LinkedHashMap<String, Order>()
    private var nextId = 1

    private val goods: List<Map<String, Any?>> get() = walletSeed.list("goods")

    /** The channels for a payment of [payMoney]: active where the seed enables one and its single limit allows it. */
    private fun channels(payMoney: Long): List<Map<String, Any?>> = walletSeed.list("pay_channels").map { seed ->
        val channel = LinkedHashMap(seed)
        channel.remove("pay_type")
        channel["active"] = if (seed.long("active") == 1L && payMoney <= seed.long("single_limit")) 1 else 0
        channel["is_check"] = false
        channel
    }

    @JvmStatic
    @Synchronized
    fun order(id: String): Order? = orders[id]

    /** The orders made so far, oldest first. */
    @JvmStatic
    @Synchronized
    fun orders(): List<Order> = ArrayList(orders.values)

    /** Pays order [id]: the buyer gets the goods' 牛豆 (gift × quantity) with a fund record. */
    @JvmStatic
    @Synchronized
    fun markPaid(state: ServerState, id: String) {
        val order = orders.getValue(id)
        if (order.paid) return
        order.paid = true
        WalletRoutes.addRecord(state, order.uid, 0, order.goods.long("gift") * order.quantity, 1, "充值", order.id)
    }

    @Synchronized
    private fun unifiedOrder(uid: Long, form: Map<String, String>): Answer {
        val item = goods.firstOrNull { it.long("id").toString() == form["good_id"] }
            ?: return Answer(400, null, "商品不存在")
        val quantity = form["pay_amount"]?.toIntOrNull()?.takeIf { it > 0 } ?: return Answer(400, null, "购买数量有误")
        val total = item.long("price") * quantity
        val seedChannel = walletSeed.list("pay_channels").firstOrNull { it.long("id").toString() == form["pay_channel_id"] }
        val channel = channels(total).firstOrNull { it["id"] == seedChannel?.get("id") }
        if (seedChannel == null || channel == null || channel["active"] != 1) return Answer(400, null, "支付通道不可用")
        val order = Order("M%08d".format(nextId++), uid, item, quantity, seedChannel)
        orders[order.id] = order
        val type = seedChannel.long("pay_type").toInt()
        val data = when (type) {
            0 -> "${walletSeed["pay_page"]}?order_id=${order.id}"
            1 -> codeImage(order.id)
            else -> "order_id=${order.id}&amount=$total"
        }
        return ok(mapOf("order_id" to order.id, "data" to data, "type" to type))
    }

    /** A base64 PNG standing in for the order's payment code: a pattern drawn from the order id. */
    private fun codeImage(orderId: String): String {
        val cells = 21
        val image = BufferedImage(cells * 8, cells * 8, BufferedImage.TYPE_INT_RGB)
        var bits = orderId.hashCode().toLong() * 0x5DEECE66DL
        for (y in 0 until cells) for (x in 0 until cells) {
            bits = bits * 6364136223846793005L + 1442695040888963407L
            val dark = (bits ushr 33) and 1L == 1L
            for (dy in 0 until 8) for (dx in 0 until 8) image.setRGB(x * 8 + dx, y * 8 + dy, if (dark) 0x000000 else 0xFFFFFF)
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    override fun answer(call: Call): Answer? {
        when (call.path) {
            "mall/goods/get_list" -> return ok(goods)
            "wallet/fund/get_paychannel_list", "wallet/fund/unified_order" -> Unit
            else -> return null
        }
        val uid = call.uid ?: return notSignedIn
        return if (call.path == "wallet/fund/get_paychannel_list") {
            ok(channels(call.query("pay_money")?.toLongOrNull() ?: 0L))
        } else {
            unifiedOrder(uid, call.form())
        }
    }
}
