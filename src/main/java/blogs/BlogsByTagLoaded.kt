/*
 * An action carrying a page of blogs for a tag as a paging event.
 */
package blogs

import actions.BaseAction
import paging.PagingEvent

class BlogsByTagLoaded(val pagingData: PagingEvent) : BaseAction
