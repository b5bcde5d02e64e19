/*
 * Empty outer class whose only member is the kept Category id and name pair.
 */
package com.veldador.kirin.service.model

import androidx.annotation.Keep

class LeagueFilter {
    @Keep
    data class Category(
            val categoryId: Int,
            val categoryName: String
    )
}
