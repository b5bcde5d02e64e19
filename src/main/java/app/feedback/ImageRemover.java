/*
 * Removes the given file from the adapter's images list using File.equals, then notifies the
 * adapter and returns x.l.a.
 */
package app.feedback;

import java.io.File;

import x.r.b.l;
import x.r.c.k;

public final class ImageRemover extends k implements l<File, x.l> {

	public final ImageAdapter adapter;

	public ImageRemover(ImageAdapter adapter) {
		super(1);
		this.adapter = adapter;
	}

	@Override
	public x.l e(File o) {
		File file = (File) o;
		adapter.images.remove(file);
		adapter.notifyDataSetChanged();
		return x.l.a;
	}
}
