package app.feed.item

// The Kotlin view models use LoadingItem and EmptyItem as values, as if they were objects; these
// name the two Java singletons. (A property and a class may share a name: in a type position the
// name still means the class.)

/** The loading row that ends a page after which more may follow. */
@JvmField
val LoadingItem: LoadingItem = app.feed.item.LoadingItem.INSTANCE

/** The row that ends the last page. */
@JvmField
val EmptyItem: EmptyItem = app.feed.item.EmptyItem.INSTANCE
