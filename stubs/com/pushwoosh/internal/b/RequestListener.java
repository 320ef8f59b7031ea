// Stand-in for the Pushwoosh SDK: told when a request is done, of its exception or of the request.
package com.pushwoosh.internal.b;

public interface RequestListener {
	void a(Exception exception);

	void a(BaseRequest request);
}
