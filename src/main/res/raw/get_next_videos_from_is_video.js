(function () {
    var links = document.querySelectorAll('ytm-playlist-panel-video-renderer a');
    if (links.length === 0) links = document.querySelectorAll('a[href*="/watch?v="]');
    var seen = {};
    var list = [];
    for (var i = 0; i < links.length; i++) {
        var href = links[i].href;
        var m = /[?&]v=([^&#]+)/.exec(href);
        if (!m || seen[m[1]]) continue;
        seen[m[1]] = true;
        list.push({id: m[1], title: (links[i].textContent || '').trim(), href: href});
    }
    if (list.length > 0 && window.WebViewBridge) window.WebViewBridge.nextVideos(JSON.stringify(list));
})();
