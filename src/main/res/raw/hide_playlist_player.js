(function () {
    if (!document.getElementById('__hidePlaylistPlayer')) {
        var s = document.createElement('style');
        s.id = '__hidePlaylistPlayer';
        s.textContent = '#player, #player-container-id, .player-container{display:none !important}';
        (document.head || document.documentElement).appendChild(s);
    }
    var videos = document.querySelectorAll('video');
    for (var i = 0; i < videos.length; i++) {
        videos[i].muted = true;
        videos[i].pause();
    }
})();
