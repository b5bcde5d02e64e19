package camera.capture

/** The image compressor under the name the profile's upload imports. */
typealias ImageCompressor = app.image.ImageCompressor
