package mapper

import app.domain.DomainDownloadItem
import app.domain.DomainDownloadList
import com.pelnomex.app.api_pelnomex.movie_detail.model.movie.DownloadLinks

/** A movie's download links, one item per quality the server gives, from the lowest up. */
fun DownloadLinks.toDomainDownloadList(): DomainDownloadList {
    val list = ArrayList<DomainDownloadItem>()
    x360?.let { list.add(DomainDownloadItem("360", it)) }
    x480?.let { list.add(DomainDownloadItem("480", it)) }
    x720?.let { list.add(DomainDownloadItem("720", it)) }
    x1080?.let { list.add(DomainDownloadItem("1080", it)) }
    x1080hq?.let { list.add(DomainDownloadItem("1080hq", it)) }
    bluray?.let { list.add(DomainDownloadItem("bluray", it)) }
    return DomainDownloadList(list)
}
