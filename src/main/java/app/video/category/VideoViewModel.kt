package app.video.category

/** The categories' view model under the name FetchCategoriesJob uses. */
typealias VideoViewModel = CategoriesViewModel
