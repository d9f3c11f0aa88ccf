/*
 * An action that carries an article once it has loaded.
 */
package article

import actions.BaseAction
import com.elmerio.models.ArticleModel

class ArticleLoaded(val article: ArticleModel) : BaseAction
