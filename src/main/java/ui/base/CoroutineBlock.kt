package ui.base

/**
 * A piece of work that Java code launches in a view model's scope (ResultUtils.launch): run is
 * the coroutine's body. The classes that implement it also take the trailing continuation argument
 * their Java callers pass, which is always null.
 */
interface CoroutineBlock {
    suspend fun run()
}
