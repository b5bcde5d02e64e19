package ui.base

/** The media types under the name the profile's upload imports. */
typealias MediaTypes = app.network.media.MediaTypes
