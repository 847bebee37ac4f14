package result

/** Base of the values a channel can hand out; ChannelResult.marker is a plain instance. */
open class ResultBase
