package app.article.info

import kotlin.coroutines.Continuation
import ui.base.CoroutineBlock

/**
 * The article request as the Java screen launches it (ResultUtils.launch): runs
 * FetchArticleCoroutine for [articleId].
 */
class LoadArticleInfoBlock(
    private val viewModel: ArticleInfoViewModel,
    private val articleId: String,
) : CoroutineBlock {

    constructor(viewModel: ArticleInfoViewModel, articleId: String, continuation: Continuation<*>?) :
        this(viewModel, articleId)

    override suspend fun run() = FetchArticleCoroutine(viewModel, articleId)()
}
