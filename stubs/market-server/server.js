// Stand-in for the app's market/community server: a small working replacement, seeded from
// data.json, state kept in memory. Usage: node server.js PORT [LATE_MS] (listens on 127.0.0.1:PORT;
// with LATE_MS, every JSON answer goes out that many milliseconds late, as from a slow server).
// Routes are matched on the path only (the app sends every host here); duplicate slashes count
// as one. Files under files/ and uploads are served by GET with Range support.
'use strict';
const http = require('http');
const fs = require('fs');
const os = require('os');
const path = require('path');
const crypto = require('crypto');

const D = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const FILES = D.files;
const FILE_DIR = path.join(__dirname, 'files');
const UPLOAD_DIR = fs.mkdtempSync(path.join(os.tmpdir(), 'market-uploads-'));
const UPLOADS = FILES.replace(/files\/$/, 'uploads/');
const SHARE = 'http://www.market.example/share/';
const ORDERS = ['Newest', 'Hottest'];

// ---------- helpers ----------
class Fail { constructor(msg, error) { this.msg = msg; this.error = error || '1'; } }
const ok = (o) => Object.assign({error: '0', msg: 'success'}, o);
const url = (p) => (!p ? '' : /^https?:/.test(p) ? p : FILES + p);
const ms = (s) => new Date(s.replace(' ', 'T') + 'Z').getTime();
const fmt = (t) => new Date(t).toISOString().slice(0, 16).replace('T', ' ');
const day = (t) => new Date(t).toISOString().slice(0, 10);
const truthy = (v) => v === true || v === 'true' || v === 1 || v === '1';
const idList = (s) => String(s || '').split(',').map((x) => x.trim()).filter(Boolean);
const num = (v) => parseInt(v, 10) || 0;
const has = (s, k) => String(s).toLowerCase().includes(String(k).toLowerCase());
const text = (html) => String(html).replace(/<[^>]*>/g, ' ').replace(/\s+/g, ' ').trim().slice(0, 80);
const newToken = () => crypto.randomBytes(16).toString('hex');
let seq = 1000;
const nextId = () => ++seq;

function pageOf(list, page, size) {
  size = size || 10;
  page = Math.max(1, num(page));
  const total = Math.max(1, Math.ceil(list.length / size));
  return {
    items: list.slice((page - 1) * size, page * size),
    paging: {page, page_next: page < total ? page + 1 : page, page_size: size, page_total: total,
      page_previous: Math.max(1, page - 1)},
  };
}
// One page of a list as an answer: {paging, data: its rows} and any extra keys.
function listPage(list, page, row, extra, size) {
  const pg = pageOf(list, page, size);
  return ok(Object.assign({paging: pg.paging, data: pg.items.map(row)}, extra));
}

// ---------- seed ----------
const categories = D.categories;
const games = D.games.map((g) => {
  const file = g.file ? path.join(FILE_DIR, g.file) : null;
  const bytes = file ? fs.readFileSync(file) : null;
  return Object.assign({mod: 0, type: 0, isSpecial: 0, reserveCount: 0}, g, {
    size: bytes ? bytes.length : 0,
    md5: bytes ? crypto.createHash('md5').update(bytes).digest('hex') : '',
    time: ms(g.date + ' 00:00'), reservers: new Set(),
  });
});
const gameById = (id) => games.find((g) => g.id === num(id));
const gameByPkg = (pkg) => games.find((g) => g.pkg === pkg);
const catName = (id) => (categories.find((c) => c.categoryId === id) || {}).categoryName || '';

const users = D.users.map((u) => Object.assign({}, u, {icon: url(u.icon), token: null}));
const userById = (id) => users.find((u) => u.id === num(id));
const userByToken = (t) => (t ? users.find((u) => u.token === t) : undefined);
const devices = {};   // device token -> {id, imei, name, banStatus, seen}
const deviceById = {};

const communities = D.communities.map((c) => Object.assign({}, c, {icon: url(c.icon)}));
const communityById = (id) => communities.find((c) => c.id === num(id));

const by = (id) => 'u' + id;
const posts = D.posts.map((p) => Object.assign({}, p, {time: ms(p.time), likes: p.likes || 0,
  view: p.view || 0, likers: new Set(), collectors: new Set(), video: ''}));
const postById = (id) => posts.find((p) => p.id === num(id));
const seedComment = (c) => Object.assign({}, c, {by: by(c.user_id), building: c.building || c.id,
  reply_to: c.reply_to ? by(c.reply_to) : '', time: ms(c.time), likes: c.likes || 0, likers: new Set()});
const postComments = D.postComments.map(seedComment);
const gameComments = D.gameComments.map(seedComment);
const videoComments = D.videoComments.map(seedComment);
const videos = D.videos.map((v) => Object.assign({}, v, {likers: new Set()}));
const news = D.news.map((n) => Object.assign({}, n, {time: ms(n.time)}));
const scores = D.h5game.scores.map((s) => ({key: s.user_id ? by(s.user_id) : 'seed:' + s.device,
  name: s.name, score: s.score}));

const state = {};     // per person key: follows, coins, feedback, inbox
function S(key) {
  return state[key] || (state[key] = {games: new Set(), users: new Set(), communities: new Set(),
    downloaded: new Set(), gold: 0, days: 0, lastSign: '', tasks: {}, reports: new Set(),
    inbox: D.inbox.map((m) => ({id: nextId(), type: '1', content: m.content, value: m.value,
      time: ms(m.time), read: false}))});
}
users.forEach((u) => { S(by(u.id)).gold = u.gold || 0; });
Object.keys(D.follows).forEach((id) => {
  const f = D.follows[id], s = S(by(id));
  f.users.forEach((x) => s.users.add(x));
  f.communities.forEach((x) => s.communities.add(x));
  f.games.forEach((x) => s.games.add(x));
});
const mails = [];     // codes of sent mails: {code}

// ---------- people ----------
// A person is a logged-in user (by user token) or a device (by device token).
function P(key) {
  if (key.startsWith('u')) {
    const u = userById(key.slice(1));
    if (u) return {key, id: String(u.id), name: u.name, icon: u.icon, type: u.user_type, user: u};
  }
  const d = deviceById[key.slice(1)];
  return {key, id: '0', name: d ? d.name : 'Guest', icon: url('head/1.png'), type: '0'};
}
function who(token) {
  const u = userByToken(token);
  if (u) return P(by(u.id));
  const d = token && devices[token];
  return d ? P('d' + d.id) : null;
}
function needUser(token) {
  const p = who(token);
  if (!p || !p.user) throw new Fail('please log in', '2');
  return p;
}
function needPerson(token) {
  const p = who(token);
  if (!p) throw new Fail('unknown token', '2');
  return p;
}

// ---------- games ----------
function rating(g) {
  const counts = g.ratings.slice();
  gameComments.forEach((c) => { if (c.pkg === g.pkg && c.rate) counts[c.rate - 1]++; });
  const n = counts.reduce((a, b) => a + b, 0);
  const sum = counts.reduce((a, b, i) => a + b * (i + 1), 0);
  return {counts, n, rate: n ? Math.round((sum / n) * 10) / 10 : 0};
}
// A game to pre-register (type 1) has no file yet; its url is its page, as the detail screen shows
// the reserve button only for a game with a url.
const gameUrl = (g) => (g.file ? url(g.file) : g.type === 1 ? SHARE + 'game/' + g.pkg : '');
function gameInfo(g, viewer) {
  const r = rating(g);
  return {gameName: g.name, rate: r.rate, game_id: g.id, icon: url(g.icon), apkSize: g.size,
    versionName: g.versionName, ratingCount: r.n, pkg: g.pkg, categoryName: catName(g.categoryId),
    url: gameUrl(g), categoryId: g.categoryId, versionCode: g.versionCode,
    downloadCount: String(g.downloads), mod: g.mod, link: SHARE + 'game/' + g.pkg, type: g.type,
    label: g.label, isSpecial: g.isSpecial, isReserve: viewer && g.reservers.has(viewer.key) ? 1 : 0,
    reserveCount: g.reserveCount + g.reservers.size};
}
const business = (ids) => D.business.filter((b) => (ids || []).includes(num(b.business_id)))
  .map((b) => Object.assign({}, b, {img: url(b.img)}));
// The detail screen reads business[0] always: a game without an ad has one with no url.
const NO_AD = {url: '', img: '', curl: [], nurl: []};
function gameDetail(g) {
  return {categoryId: g.categoryId, rate: rating(g).rate, developer: g.developer,
    categoryName: catName(g.categoryId), url: gameUrl(g), pkg: g.pkg, apk_size: g.size,
    version: g.versionName, download_count: String(g.downloads), game_name: g.name, md5: g.md5,
    modify_time: g.date, detail: g.detail, video: g.video, version_code: g.versionCode,
    app_icon: url(g.icon), business: g.business ? business(g.business) : [NO_AD], imgs: g.imgs.map((i) => ({url: url(i)}))};
}
const released = () => games.filter((g) => g.type !== 1);
const sorts = {
  sell: (a, b) => b.downloads - a.downloads,
  hot: (a, b) => rating(b).rate - rating(a).rate || rating(b).n - rating(a).n,
  new: (a, b) => b.time - a.time,
  trending: (a, b) => b.week - a.week,
};
const columns = {HOT: sorts.hot, NEW: sorts.new, TRENDING: sorts.trending};
const gamePage = (list, page, viewer, size, extra) => listPage(list, page, (g) => gameInfo(g, viewer), extra, size);
function findGame(b) {
  const g = gameByPkg(b.pkg);
  if (!g) throw new Fail('no such game');
  return g;
}

// ---------- community ----------
function postType(p) {
  const official = (userById(p.user_id) || {}).user_type === '1';
  return p.top ? (official ? 3 : 1) : (official ? 2 : 0);
}
const threadOf = (list, c) => list.filter((x) => x.building === c.building);
function postRow(p, viewer) {
  const u = P(by(p.user_id)), c = communityById(p.community_id) || {plate: ''};
  const when = fmt(p.time);
  return {post_id: String(p.id), community_id: String(p.community_id), user_id: u.id,
    username: u.name, head_icon: u.icon, user_type: u.type, plate: c.plate, create_time: when,
    plate_time: c.plate + ' · ' + when, alt: p.alt, content: p.content, img: url(p.img),
    class: p.img ? '0' : '1', replyCount: String(postComments.filter((x) => x.post_id === p.id).length),
    share: SHARE + 'post/' + p.id, isLike: !!viewer && p.likers.has(viewer.key),
    likeCount: p.likes + p.likers.size, postType: postType(p)};
}
function commentRow(c, viewer, post) {
  const a = P(c.by), to = c.reply_to ? P(c.reply_to) : null;
  return {comment_id: String(c.id), post_id: String(c.post_id), user_id: a.id, name: a.name,
    head_icon: a.icon, user_type: a.type, content: c.content, create_time: fmt(c.time),
    likeCount: c.likes + c.likers.size, isLike: !!viewer && c.likers.has(viewer.key),
    reply_building: String(c.building), reply_name: to ? to.name : '', reply_user_type: to ? to.type : '',
    reply_to_id: to ? to.id : '', is_reply: to ? '1' : '0', louZhu: c.by === by(post.user_id)};
}
// Threads: the main comment first, then its replies; newest thread first.
function threads(list) {
  return list.filter((c) => c.building === c.id).sort(sorts.new)
    .map((m) => threadOf(list, m).sort((a, b) => a.time - b.time));
}
function notify(key, content, value) {
  if (!key.startsWith('u')) return;
  S(key).inbox.unshift({id: nextId(), type: '2', content, value: String(value), time: Date.now(), read: false});
}
function addPostComment(b, p) {
  const post = postById(b.post_id);
  if (!post) throw new Fail('no such post');
  if (!String(b.content || '').trim()) throw new Fail('empty comment');
  const c = {id: nextId(), post_id: post.id, by: p.key, content: b.content, time: Date.now(),
    likes: 0, likers: new Set(), reply_to: ''};
  const main = postComments.find((x) => x.id === num(b.reply_building));
  c.building = main ? main.building : c.id;
  if (main) {
    const target = threadOf(postComments, main).reverse().find((x) => P(x.by).id === String(b.reply_to_id));
    c.reply_to = (target || main).by;
    if (c.reply_to !== p.key) notify(c.reply_to, '(' + p.name + ') replied to your comment: ' + text(b.content), post.id);
  }
  if (by(post.user_id) !== p.key && c.reply_to !== by(post.user_id)) {
    notify(by(post.user_id), '(' + p.name + ') commented on your post: ' + post.alt, post.id);
  }
  postComments.push(c);
  return ok({comment_id: String(c.id)});
}
function setLikes(set, key, likeIds, unlikeIds) {
  likeIds.forEach((x) => set(x) && set(x).add(key));
  unlikeIds.forEach((x) => set(x) && set(x).delete(key));
}
function follow(b) {
  const p = needUser(b.token), s = S(p.key), on = !truthy(b.is_follow), id = num(b.id);
  if (num(b.type) === 1) {
    if (!userById(id) || String(id) === p.id) throw new Fail('cannot follow this user');
    on ? s.users.add(id) : s.users.delete(id);
  } else {
    if (!communityById(id)) throw new Fail('no such community');
    on ? s.communities.add(id) : s.communities.delete(id);
  }
  return ok({is_follow: on});
}
const followers = (id) => Object.values(state).filter((s) => s.communities.has(id)).length;
function feedOrder(list, order) {
  const score = (p) => p.likes + p.likers.size + postComments.filter((c) => c.post_id === p.id).length;
  return list.sort(order === 'Hottest' ? (a, b) => score(b) - score(a) : sorts.new);
}
const postList = (list, page, viewer, extra) => listPage(list, page, (p) => postRow(p, viewer), extra);
function reviews(key, page) {
  const list = postComments.filter((c) => c.by === key && postById(c.post_id)).sort(sorts.new);
  return listPage(list, page, (c) => ({title: postById(c.post_id).alt,
    name: P(key).name, create_time: fmt(c.time), comment: c.content, post_id: String(c.post_id)}));
}
function createPost(p, b, extra) {
  const c = communityById(b.community_id);
  if (!c) throw new Fail('choose a community');
  if (!String(b.title || '').trim()) throw new Fail('empty title');
  const img = (String(b.content || '').match(/<img[^>]+src="([^"]+)"/) || [])[1] || '';
  const post = Object.assign({id: nextId(), kind: 'post', community_id: c.id, user_id: num(p.id),
    alt: b.title, content: b.content || '', img, time: Date.now(), likes: 0, view: 0,
    likers: new Set(), collectors: new Set(), video: ''}, extra);
  posts.push(post);
  return ok({post_id: String(post.id)});
}
function talkInfo(p) {
  const g = gameById(p.game);
  return {post_id: String(p.id), user_id: String(p.user_id), type: p.type || '', community_id: String(p.community_id),
    img: url(p.img), alt: text(p.content), create_time: fmt(p.time), title: p.alt,
    name: P(by(p.user_id)).name, pkg: g ? g.pkg : '', view: String(p.view)};
}
const kindPosts = (kind) => posts.filter((p) => p.kind === kind);
const feedPosts = () => posts.filter((p) => p.kind !== 'talk');
function searchPosts(kind, key) {
  return kindPosts(kind).filter((p) => has(p.alt, key) || (gameById(p.game) && has(gameById(p.game).name, key)));
}
function videoCommentRow(c, viewer) {
  const a = P(c.by), to = c.reply_to ? P(c.reply_to) : null;
  return {video_comment_id: String(c.id), video_id: String(c.video_id), user_id: a.id, username: a.name,
    user_type: a.type, head_icon: a.icon, comment: c.content, create_time: fmt(c.time),
    like_count: c.likes + c.likers.size, is_like: !!viewer && c.likers.has(viewer.key), reply_name: to ? to.name : '',
    reply_user_type: to ? to.type : ''};
}
function videoRow(v, viewer) {
  return {video_id: String(v.id), title: v.title, img: url(v.img), play_num: v.plays,
    like_num: v.likes + v.likers.size, is_like: !!viewer && v.likers.has(viewer.key)};
}
function inboxOf(p) {
  const list = S(p.key).inbox;
  return {list, unread: list.filter((m) => !m.read).length};
}

// ---------- coins ----------
function coinOwner(b) {
  const u = who(b.token);
  if (u && u.user) return u;
  return needPerson(b.device_token);
}
function signDays(s) {
  const today = day(Date.now()), yesterday = day(Date.now() - 86400000);
  return s.lastSign === today || s.lastSign === yesterday ? s.days : 0;
}

// ---------- accounts ----------
function registerJson(u) {
  if (!u.token) u.token = newToken();
  return {status: 1, msg: 'success', userId: String(u.id), token: u.token, name: u.name,
    user_type: u.user_type, userIcon: u.icon, create_time: u.create_time, integral: String(S(by(u.id)).gold)};
}
const userByMail = (m) => users.find((u) => u.email.toLowerCase() === String(m || '').toLowerCase());
function saveUpload(file) {
  if (!file || !file.data || !file.data.length) throw new Fail('no file');
  const name = nextId() + '-' + path.basename(file.filename || 'file').replace(/[^\w.-]/g, '_');
  fs.writeFileSync(path.join(UPLOAD_DIR, name), file.data);
  return UPLOADS + name;
}
const count = () => ok();
function rankEntry(s, i) {
  const p = s.key.startsWith('seed:') ? {id: '0', name: s.name, icon: url('head/1.png')} : P(s.key);
  return {user_id: p.id, name: p.name, head_icon: p.icon, rank: String(s.score), ranking: String(i + 1)};
}
function inheritRank(b) {
  const d = devices[b.device_token], u = userById(b.user_id);
  if (!d || !u) throw new Fail('unknown user or device');
  const from = scores.find((s) => s.key === 'd' + d.id);
  if (from) {
    const to = scores.find((s) => s.key === by(u.id));
    if (to) { to.score = Math.max(to.score, from.score); scores.splice(scores.indexOf(from), 1); }
    else from.key = by(u.id);
  }
  return ok();
}

// ---------- routes ----------
const M = '/marketapi/', C = '/storeapi/comunity/';
const routes = {
  // device register: one token per imei
  [M + 'public/register'](b) {
    let token = Object.keys(devices).find((t) => b.imei && devices[t].imei === b.imei);
    if (!token) {
      token = newToken();
      const d = {id: nextId(), imei: b.imei || '', banStatus: D.bans[b.imei] || 0, seen: {}};
      d.name = 'Guest' + d.id;
      devices[token] = d;
      deviceById[d.id] = d;
    }
    const d = devices[token];
    return ok({token, name: d.name, nickName: d.name, headIcon: url('head/1.png')});
  },
  '/api/me/banStatus'(b) {
    const d = devices[b.token];
    return ok({banStatus: d ? d.banStatus : 0});
  },

  // ----- store -----
  [M + 'game/category']() {
    const row = (c) => ({categoryId: c.categoryId, categoryName: c.categoryName, categoryIcon: url(c.categoryIcon)});
    return ok({data: categories.map(row), popular: categories.filter((c) => c.popular).map(row)});
  },
  [M + 'game/columnList'](b) {
    const sort = columns[b.sublist];
    if (!sort) throw new Fail('unknown sublist');
    return gamePage(released().filter((g) => g.kind === 'game').sort(sort), b.page, who(b.token), 20);
  },
  [M + 'game/column'](b) {
    const list = games.filter((g) => g.categoryId === num(b.categoryId)).sort(sorts.sell);
    return gamePage(list, b.page, who(b.token));
  },
  [M + 'game/rank'](b) {
    const sort = sorts[b.cate] || columns[b.cate]; // GameListActivity sends the column keys
    if (!sort) throw new Fail('unknown ranking');
    const list = released().filter((g) => !b.category || catName(g.categoryId) === b.category).sort(sort);
    const viewer = who(b.token);
    return {error: 0, msg: 'success', count: list.length,
      res: pageOf(list, b.page).items.map((g) => gameInfo(g, viewer))};
  },
  [M + 'game/pushList'](b) {
    const p = needPerson(b.user_token), s = S(p.key);
    const known = (g) => s.games.has(g.id) || s.downloaded.has(g.pkg);
    const liked = new Set(games.filter(known).map((g) => g.categoryId));
    const list = released().filter((g) => !known(g)).sort((a, b2) =>
      (liked.has(b2.categoryId) - liked.has(a.categoryId)) || sorts.trending(a, b2)).slice(0, 8);
    return ok({data: list.map((g) => gameInfo(g, p)), number: list.length});
  },
  [M + 'game/info'](b) {
    const g = findGame(b), viewer = who(b.token);
    return ok({data: Object.assign(gameDetail(g), {gameInfo: gameInfo(g, viewer), mod: String(g.mod)})});
  },
  [M + 'game/specialDetail'](b) {
    const g = findGame(b), sp = g.special || {url: [], video: []};
    return {error: 0, msg: 'success', data: Object.assign(gameDetail(g), {mod: g.mod,
      url: sp.url.map((x) => Object.assign({}, x, {url: url(x.url)})),
      video: sp.video.map((v) => ({img: url(v.img), video: v.video}))})};
  },
  [M + 'game/correlation'](b) {
    const viewer = who(b.token);
    const list = released().filter((g) => g.categoryId === num(b.categoryId) && g.pkg !== b.pkg).sort(sorts.sell);
    return ok({data: list.map((g) => gameInfo(g, viewer))});
  },
  [M + 'album/detail'](b) { return album(b, 0); },
  [M + 'album/topicDetail'](b) { return album(b, 1); },
  [M + 'game/updates'](b) {
    const viewer = who(b.token);
    const list = (b.data || []).map((x) => ({g: gameByPkg(x.pkg_name), v: num(x.version_code)}))
      .filter((x) => x.g && x.g.file && x.g.versionCode > x.v).map((x) => gameInfo(x.g, viewer));
    return {error: 0, msg: 'success', appInfo: pageOf(list, b.page).items};
  },
  [M + 'me/followGame'](b) {
    const p = needPerson(b.user_token), g = gameById(b.game_id);
    if (!g) throw new Fail('no such game');
    S(p.key).games.add(g.id);
    return ok();
  },
  [M + 'me/unfollowGame'](b) {
    S(needPerson(b.user_token).key).games.delete(num(b.game_id));
    return ok();
  },
  [M + 'me/followList'](b) {
    const p = needPerson(b.user_token);
    return ok({data: [...S(p.key).games].map(gameById).filter(Boolean).map((g) => gameInfo(g, p))});
  },
  [M + 'public/download']: download,
  [M + 'public/searchDownload']: download,
  [M + 'public/userDownload'](b) {
    needPerson(b.user_token);
    return ok();
  },
  '/storeapi/home/appinfo/reserve'(b) {
    const p = needPerson(b.token), g = gameById(b.game_id);
    if (!g || g.type !== 1) throw new Fail('not reservable');
    g.reservers.add(p.key);
    return ok({reserveCount: g.reserveCount + g.reservers.size});
  },

  // ----- game comments -----
  [M + 'comment/list'](b) {
    const all = gameComments.filter((c) => c.pkg === b.pkg);
    const pg = pageOf(threads(all), b.page);
    const row = (c) => {
      const a = P(c.by), to = c.reply_to ? P(c.reply_to) : a;
      return {comment_id: String(c.id), content: c.content, head_icon: a.icon, name: a.name, pkg: c.pkg,
        post_time: fmt(c.time), rate: c.rate || 0, reply_building: String(c.building),
        reply_name: c.reply_to ? to.name : '', reply_to_user: to.key, token: a.key};
    };
    return {error: 0, msg: 'success', paging: pg.paging, commentInfo: pg.items.map((t) => t.map(row))};
  },
  [M + 'comment/rateInfo'](b) {
    const g = findGame(b), r = rating(g), c = r.counts;
    return ok({data: {download: String(g.downloads), onePointCount: c[0], twoPointCount: c[1],
      threePointCount: c[2], fourPointCount: c[3], fivePointCount: c[4], rate: r.rate, ratingCount: r.n}});
  },
  [M + 'comment/add'](b) {
    const p = needPerson(b.token), g = findGame(b), rate = num(b.rate);
    if (!String(b.content || '').trim()) throw new Fail('empty comment');
    if (rate < 1 || rate > 5) throw new Fail('rate 1 to 5');
    const id = nextId();
    gameComments.push({id, building: id, pkg: g.pkg, by: p.key, content: b.content, rate,
      reply_to: '', time: Date.now(), likes: 0, likers: new Set()});
    return ok({msg: g.name});
  },
  [M + 'comment/reply'](b) {
    const p = needPerson(b.token), g = findGame(b);
    const target = gameComments.find((c) => c.id === num(String(b.comment_id).replace(/^[cr]/, '')))
      || gameComments.find((c) => c.id === num(b.reply_building));
    if (!target || target.pkg !== g.pkg) throw new Fail('no such comment');
    if (!String(b.content || '').trim()) throw new Fail('empty comment');
    const to = threadOf(gameComments, target).some((c) => c.by === b.reply_to_user) ? b.reply_to_user : target.by;
    gameComments.push({id: nextId(), building: target.building, pkg: g.pkg, by: p.key, content: b.content,
      rate: 0, reply_to: to, time: Date.now(), likes: 0, likers: new Set()});
    return ok({msg: g.name});
  },
  [M + 'comment/replyDetail'](b) {
    const main = gameComments.find((c) => c.id === num(b.comment_id) && c.building === c.id);
    if (!main) throw new Fail('no such comment');
    const a = P(main.by);
    const reply = threadOf(gameComments, main).filter((c) => c !== main).sort((x, y) => x.time - y.time)
      .map((c) => ({content: c.content, create_time: fmt(c.time), head_icon: P(c.by).icon,
        name: P(c.by).name, reply_id: String(c.id), reply_user: c.by}));
    return ok({res: [{id: String(main.id), content: main.content, create_time: fmt(main.time),
      head_icon: a.icon, name: a.name, token: a.key, reply}]});
  },
  [M + 'comment/replyList'](b) {
    const p = needPerson(b.device_token);
    const res = gameComments.filter((c) => c.reply_to === p.key && c.by !== p.key).sort(sorts.new)
      .map((c) => ({content: c.content, create_time: fmt(c.time), head_icon: P(c.by).icon, name: P(c.by).name,
        reply_building: c.building, reply_user: c.by, pkg: c.pkg}));
    return ok({res});
  },

  // ----- feedback -----
  [M + 'feedback/add'](b) {
    const p = needPerson(b.device_token), s = S(p.key);
    if (!String(b.content || '').trim()) throw new Fail('empty feedback');
    const report = b.game_id + ':' + b.content;
    if (num(b.type) === 1) {
      if (s.reports.has(report)) throw new Fail('already submitted', '-2');
      s.reports.add(report);
    }
    return ok();
  },
  [M + 'feedback/progress'](b) {
    const s = S(needPerson(b.device_token).key), sent = (n) => (s.reports.has(b.game_id + ':' + n) ? 1 : 0);
    return ok({data: {one: sent(1), two: sent(2), three: sent(3), four: sent(4)}});
  },
  [M + 'me/feedback'](b) {
    if (!String(b.content || '').trim()) throw new Fail('empty feedback');
    return ok();
  },

  // ----- coins and red dots -----
  [M + 'coin/gold'](b) { return ok({gold: S(coinOwner(b).key).gold}); },
  [M + 'coin/login'](b) {
    const s = S(coinOwner(b).key);
    return ok({days: signDays(s), is_sign: s.lastSign === day(Date.now()) ? 0 : 1});
  },
  [M + 'coin/sign'](b) {
    const s = S(coinOwner(b).key), today = day(Date.now()), type = String(b.type);
    const done = s.tasks[today] || (s.tasks[today] = new Set());
    if (!['1', '2', '3'].includes(type)) throw new Fail('unknown task');
    if (done.has(type)) throw new Fail(type === '1' ? 'already signed in today' : 'task already done today');
    let gold = 5;
    if (type === '1') {
      s.days = signDays(s) + 1;
      s.lastSign = today;
      if (s.days % 7 === 0) gold = 25;
    }
    done.add(type);
    s.gold += gold;
    return ok({gold: s.gold});
  },
  [M + 'coin/dailyTask'](b) {
    const s = S(coinOwner(b).key);
    return ok({type: [...(s.tasks[day(Date.now())] || [])], friend: 0});
  },
  [M + 'public/redPoint'](b) { return ok({redPoint: inboxOf(needUser(b.token)).unread > 0}); },
  [M + 'public/redPointStatus'](b) {
    const d = devices[b.token];
    if (!d) throw new Fail('unknown token', '2');
    const latest = {new: Math.max(...released().map((g) => g.time)), gif: Math.max(...D.gifs.map((g) => g.id)),
      news: Math.max(...news.map((n) => n.time))};
    const data = {};
    Object.keys(latest).forEach((k) => { data[k] = latest[k] > (d.seen[k] || 0); d.seen[k] = latest[k]; });
    return ok({data});
  },
  [M + 'public/communityLog'](b) {
    needUser(b.token);
    return ok();
  },

  // ----- search -----
  [M + 'search/recommend'](b) {
    const viewer = who(b.token), top = (kind) => released().filter((g) => g.kind === kind)
      .sort(sorts.trending).slice(0, 6).map((g) => gameInfo(g, viewer));
    return ok({data: {game: top('game'), app: top('app'), business: business(D.business.map((x) => num(x.business_id)))}});
  },
  [M + 'search/index'](b) {
    const key = String(b.key_word || ''), viewer = who(b.token);
    if (!key.trim()) return {error: 0, msg: 'success', paging: pageOf([], 1).paging, data: []};
    const data = [
      {type: 1, gameInfo: games.filter((g) => has(g.name, key)).slice(0, 3).map((g) => gameInfo(g, viewer))},
      {type: 2, strategy: searchPosts('strategy', key).slice(0, 3).map((p) => postRow(p, viewer))},
      {type: 3, fiction: searchPosts('fiction', key).slice(0, 3).map((p) => postRow(p, viewer))},
    ].filter((x) => (x.gameInfo || x.strategy || x.fiction).length);
    return {error: 0, msg: 'success', paging: pageOf([], 1).paging, data};
  },
  [M + 'search/type'](b) {
    const key = String(b.key_word || ''), viewer = who(b.token), type = num(b.type);
    const field = {1: 'gameInfo', 2: 'strategy', 3: 'fiction'}[type];
    if (!field) throw new Fail('unknown type');
    const list = type === 1 ? games.filter((g) => has(g.name, key)) : searchPosts(field, key);
    const pg = pageOf(list, b.page);
    const items = pg.items.map((x) => (type === 1 ? gameInfo(x, viewer) : postRow(x, viewer)));
    return {error: 0, msg: 'success', paging: pg.paging, data: items.length ? [{type, [field]: items}] : []};
  },

  // ----- accounts -----
  '/home/user/emailLogin'(b) {
    const u = userByMail(b.username);
    if (!u) return {status: 2, msg: 'not registered'};
    if (u.password !== b.password) return {status: 0, msg: 'wrong password'};
    return registerJson(u);
  },
  '/home/user/emailRegister'(b) {
    const name = String(b.username || '').trim() || String(b.email || '').split('@')[0];
    if (!/^[^@\s]+@[^@\s]+$/.test(b.email || '') || !b.password) return {status: 0, msg: 'email and password needed'};
    if (userByMail(b.email) || users.some((u) => u.name === name)) return {status: 0, msg: 'already registered'};
    const u = {id: nextId(), email: b.email, password: b.password, name, user_type: '0',
      icon: url('head/1.png'), create_time: day(Date.now()), gender: '', birthday: '', token: null};
    users.push(u);
    return registerJson(u);
  },
  '/home/user/sendResetPasswordMail'(b) {
    const u = userByMail(b.username) || users.find((x) => x.name === b.username);
    if (!u) return {status: 2, msg: 'not registered'};
    mails.push({code: newToken()});
    return {status: 1, msg: 'mail sent'};
  },
  '/home/user/authEmail'(b) { return {status: userByMail(b.email) ? 1 : 0}; },
  '/home/user/sendMail'(b) {
    if (!/^[^@\s]+@[^@\s]+$/.test(b.to_email || '')) return {status: 0, msg: 'bad address'};
    mails.push({code: String(crypto.randomInt(100000, 1000000))});
    return {status: 1, msg: 'mail sent'};
  },
  '/home/user/authEmailCode'(b) {
    const m = mails.find((x) => x.code === String(b.emailCode || ''));
    if (m) mails.splice(mails.indexOf(m), 1);
    return {status: m ? 1 : 0};
  },
  '/home/user/getHeadIcon'(b) { return ok({head_icon: needUser(b.token).icon}); },
  '/home/user/editUserIcon'(b) {
    const u = needUser(b.token).user;
    if (String(b.type) === '2') u.icon = saveUpload(b.file);
    else if (num(b.iconId) >= 1 && num(b.iconId) <= 16) u.icon = url('head/' + num(b.iconId) + '.png');
    else throw new Fail('unknown icon');
    return ok({head_icon: u.icon});
  },
  [M + 'me/getUserInfo'](b) {
    const u = needUser(b.token).user;
    return ok({data: {gender: u.gender, birthday: u.birthday}});
  },
  [M + 'me/editUserInfo'](b) {
    const u = needUser(b.token).user;
    if (b.gender != null) u.gender = String(b.gender);
    if (b.birthday != null) u.birthday = String(b.birthday);
    return ok();
  },
  [M + 'me/getUserEmail'](b) { return ok({email: needUser(b.token).user.email}); },
  [M + 'me/aboutUs']() {
    const a = D.aboutUs;
    return ok({aboutUs: {content: a.content, followUs: a.followUs.map((x) => ({icon: url(x.icon), url: x.url})),
      contactUs: a.contactUs}});
  },

  // ----- uploads -----
  '/index/market/uploadPost'(b) { return ok({url: saveUpload(b.file)}); },
  '/index/app/uploadPost'(b) { return ok({url: saveUpload(b.file)}); },

  // ----- community -----
  [C + 'post/myPopular'](b) {
    const v = who(b.token), s = v ? S(v.key) : null;
    const list = !s ? [] : feedPosts().filter((p) =>
      s.users.has(p.user_id) || s.communities.has(p.community_id));
    return postList(feedOrder(list, b.order), b.page, v, {order: ORDERS});
  },
  [C + 'post/popular'](b) {
    const v = who(b.token), cid = num(b.communityId);
    const list = feedPosts().filter((p) => !cid || p.community_id === cid)
      .sort((x, y) => (!!y.top - !!x.top) || sorts.new(x, y));
    const out = postList(list, b.page, v, {communityList: communities.map((c) =>
      ({id: String(c.id), plate: c.plate, icon: c.icon}))});
    const fresh = out.communityList.filter((c) => !v || !S(v.key).communities.has(num(c.id)));
    if (!cid && out.paging.page === 1 && fresh.length) {
      out.data.splice(Math.min(3, out.data.length), 0, {post_id: '', postType: 4, communityList: fresh});
    }
    return out;
  },
  '/storeapi/comunity/post/categoryDetail'(b) {
    const v = who(b.token), c = communityById(b.community_id);
    if (!c) throw new Fail('no such community');
    const list = feedPosts().filter((p) => p.community_id === c.id);
    return postList(feedOrder(list, b.order), b.page, v, {order: ORDERS, community: {id: String(c.id),
      plate: c.plate, icon: c.icon, is_follow: !!v && S(v.key).communities.has(c.id), followCount: followers(c.id)}});
  },
  [C + 'user/guide'](b) {
    const v = who(b.token), s = v ? S(v.key) : null;
    const postsBy = (u) => posts.filter((p) => p.user_id === u.id).length;
    const list = users.filter((u) => (!v || String(u.id) !== v.id) && !(s && s.users.has(u.id)))
      .sort((x, y) => postsBy(y) - postsBy(x));
    return ok({data: {userList: list.map((u) => ({id: String(u.id), icon: u.icon, name: u.name, pick: false}))}});
  },
  [C + 'user/followUsers'](b) {
    const p = needUser(b.token), s = S(p.key);
    idList(b.userList).map(userById).filter((u) => u && String(u.id) !== p.id).forEach((u) => s.users.add(u.id));
    return ok();
  },
  [C + 'community/all'](b) {
    const v = who(b.token), s = v ? S(v.key) : null;
    return ok({data: [
      {name: 'Communities', dataList: communities.map((c) => ({id: String(c.id), type: 2, name: c.plate,
        icon: c.icon, is_like: !!s && s.communities.has(c.id)}))},
      {name: 'Users', dataList: users.filter((u) => !v || String(u.id) !== v.id).map((u) => ({id: String(u.id),
        type: 1, name: u.name, icon: u.icon, is_like: !!s && s.users.has(u.id)}))},
    ]});
  },
  [C + 'community/newAll']() {
    return ok({data: communities.map((c) => ({id: String(c.id), icon: c.icon, plate: c.plate}))});
  },
  [C + 'community/select'](b) {
    const v = who(b.token), s = v ? S(v.key) : null;
    const row = (c) => ({community_id: String(c.id), name: c.plate, icon: c.icon});
    const match = communities.filter((c) => has(c.plate, b.key || ''));
    return ok({data: [
      {name: 'Followed', dataList: match.filter((c) => s && s.communities.has(c.id)).map(row)},
      {name: 'All', dataList: match.map(row)},
    ].filter((x) => x.dataList.length)});
  },
  [C + 'follow']: follow,
  [C + 'user/follow']: follow,
  [C + 'community/follow']: follow,
  [C + 'mayLike/follow']: follow,
  [C + 'user/info'](b) {
    const u = userById(b.user_id), v = who(b.token);
    if (!u) throw new Fail('no such user');
    return ok({data: {isFollow: !!v && S(v.key).users.has(u.id), head_icon: u.icon, name: u.name,
      user_type: u.user_type, create_time: u.create_time, integral: String(S(by(u.id)).gold)}});
  },
  [C + 'user/posts'](b) {
    const list = feedPosts().filter((p) => p.user_id === num(b.user_id)).sort(sorts.new);
    return postList(list, b.page, who(b.token));
  },
  [C + 'post/mine'](b) {
    const p = needUser(b.token);
    const list = b.sublist === 'save' ? posts.filter((x) => x.collectors.has(p.key))
      : feedPosts().filter((x) => x.user_id === num(p.id));
    return postList(list.sort(sorts.new), b.page, p);
  },
  [C + 'user/reviews'](b) {
    if (!userById(b.user_id)) throw new Fail('no such user');
    return reviews(by(num(b.user_id)), b.page);
  },
  [C + 'post/myReviews'](b) { return reviews(needUser(b.token).key, b.page); },
  // Shared by the post detail (user token) and the talk detail (device token).
  [C + 'post/detail'](b) {
    const p = postById(b.post_id), v = who(b.token);
    if (!p) throw new Fail('no such post');
    p.view++;
    const row = postRow(p, v), g = gameById(p.game);
    return ok({data: Object.assign(row, {isCollection: !!v && p.collectors.has(v.key),
      share_link: row.share, title: p.alt, view: String(p.view), type: p.type || p.kind, name: row.username,
      appInfo: g ? gameInfo(g, v) : null, video: p.video})});
  },
  [C + 'post/comments'](b) { return postCommentPage(b); },
  // The talk detail's comment floors show a thread newest first, its main comment last.
  [C + 'post/commentInfo'](b) {
    const r = postCommentPage(b);
    r.commentList.forEach((t) => t.reverse());
    return r;
  },
  [C + 'post/reply'](b) { return addPostComment(b, needUser(b.token)); },
  [C + 'post/addComment'](b) { return addPostComment(b, needPerson(b.token)); },
  [C + 'post/replyComment'](b) { return addPostComment(b, needPerson(b.token)); },
  [C + 'post/collect'](b) {
    const p = needUser(b.token), post = postById(b.post_id), on = !truthy(b.is_collection);
    if (!post) throw new Fail('no such post');
    on ? post.collectors.add(p.key) : post.collectors.delete(p.key);
    return ok({is_collection: on});
  },
  [C + 'post/create'](b) { return createPost(needUser(b.token), b); },
  '/appapi/comunity/post/submitPost'(b) {
    return createPost(needUser(b.token), b, {video: b.video || ''});
  },
  '/appapi/comunity/post/defaultCommunity'(b) { return defaultCommunity(b); },
  [C + 'post/defaultCommunity'](b) { return defaultCommunity(b); },
  [C + 'post/strategy'](b) {
    const kind = num(b.type) === 2 ? 'fiction' : 'strategy';
    const list = kindPosts(kind).filter((p) => gameById(p.game) && has(gameById(p.game).name, b.game_name || ''))
      .sort(sorts.new);
    const pg = pageOf(list, b.page);
    const other = list.length ? [] : kindPosts(kind).sort(sorts.new).slice(0, 5);
    return ok({paging: pg.paging, postList: pg.items.map((p) => postRow(p, null)),
      correlationPostList: other.map((p) => postRow(p, null))});
  },
  '/api/comunity/post/postLike'(b) {
    const p = needUser(b.token), set = (id) => (postById(id) || {}).likers;
    setLikes(set, p.key, idList(b.islike), idList(b.unlike));
    return ok();
  },
  [C + 'post/commentLike'](b) {
    const p = needUser(b.token), c = postComments.find((x) => x.id === num(b.id));
    if (!c) throw new Fail('no such comment');
    truthy(b.is_like) ? c.likers.delete(p.key) : c.likers.add(p.key);
    return ok({likeCount: c.likes + c.likers.size});
  },

  // ----- videos -----
  [C + 'video/videoList'](b) {
    const v = who(b.token), pg = pageOf(videos, b.page);
    return ok({currentPage: pg.paging.page, nextPage: pg.paging.page_next, list: pg.items.map((x) => videoRow(x, v))});
  },
  [C + 'video/detail'](b) {
    const v = who(b.token), x = videos.find((y) => y.id === num(b.video_id));
    if (!x) throw new Fail('no such video');
    x.plays++;
    return ok({data: Object.assign(videoRow(x, v), {summary: x.summary, url: x.url,
      comment_num: videoComments.filter((c) => c.video_id === x.id).length, share_url: x.share}),
    list: videos.filter((y) => y !== x).map((y) => videoRow(y, v))});
  },
  [C + 'video/comments'](b) {
    const v = who(b.token), pg = pageOf(threads(videoComments.filter((c) => c.video_id === num(b.video_id))), b.page);
    return ok({currentPage: pg.paging.page, nextPage: pg.paging.page_next,
      comment: pg.items.map((t) => t.map((c) => videoCommentRow(c, v)))});
  },
  '/api/comunity/video/discuss'(b) {
    const p = needUser(b.token), x = videos.find((y) => y.id === num(b.video_id));
    if (!x) throw new Fail('no such video');
    if (!String(b.comment || '').trim()) throw new Fail('empty comment');
    const c = {id: nextId(), video_id: x.id, by: p.key, content: b.comment, time: Date.now(), likes: 0,
      likers: new Set(), reply_to: ''};
    const target = String(b.type) === '2' && videoComments.find((y) => y.id === num(b.video_comment_id));
    c.building = target ? target.building : c.id;
    if (target) c.reply_to = userById(b.reply_user_id) ? by(num(b.reply_user_id)) : target.by;
    videoComments.push(c);
    return ok({video_comment_id: String(c.id)});
  },
  [M + 'comunity/video/videoLike'](b) {
    const p = needUser(b.token), set = (id) => (videos.find((y) => y.id === num(id)) || {}).likers;
    setLikes(set, p.key, idList(b.islike), idList(b.unlike));
    return ok();
  },
  '/storeapi/comunity/video/commentLike'(b) {
    const p = needUser(b.token), c = videoComments.find((x) => x.id === num(b.id));
    if (!c) throw new Fail('no such comment');
    truthy(b.is_like) ? c.likers.delete(p.key) : c.likers.add(p.key);
    return ok({like_count: c.likes + c.likers.size});
  },

  // ----- inbox, gifs, news, talk -----
  [C + 'inbox/list'](b) {
    const box = inboxOf(needUser(b.token));
    return listPage(box.list, b.page, (m) => ({inbox_id: String(m.id), type: m.type, content: m.content,
      create_time: fmt(m.time), value: m.value, isRead: !m.read}), {isRead: box.unread});
  },
  [M + 'comunity/inbox/inboxRead'](b) {
    const p = needUser(b.token), m = S(p.key).inbox.find((x) => x.id === num(b.inbox_id));
    if (!m) throw new Fail('no such message');
    m.read = true;
    return ok({redPoint: inboxOf(p).unread > 0});
  },
  [C + 'gif/list'](b) {
    return listPage(D.gifs, b.page, (g) => ({id: g.id, img: url(g.img), number: String(g.imgs.length)}));
  },
  [C + 'gif/detail'](b) {
    const g = D.gifs.find((x) => x.id === num(b.gifId));
    if (!g) throw new Fail('no such gif');
    return ok({data: {img: g.imgs.map(url)}});
  },
  [C + 'news/list'](b) {
    return listPage(news.slice().sort(sorts.new), b.page, newsRow);
  },
  [M + 'comunity/news/detail'](b) {
    const n = news.find((x) => x.id === num(b.id));
    if (!n) throw new Fail('no such news');
    n.view++;
    return ok({data: newsRow(n)});
  },
  [C + 'post/index'](b) {
    const talk = kindPosts('talk'), ids = [...new Set(talk.map((p) => p.community_id))];
    const groups = ids.map(communityById).map((c) => ({plate: c.plate, communityId: c.id,
      postInfo: talk.filter((p) => p.community_id === c.id).sort(sorts.new).slice(0, 3).map(talkInfo)}));
    const pg = pageOf(groups, b.page, 3);
    return ok({paging: pg.paging, communityCategory: ids.map(communityById).map((c) => ({id: c.id, plate: c.plate, icon: c.icon})),
      communityPost: pg.items});
  },
  [C + 'post/list'](b) {
    const c = communityById(b.community_id);
    if (!c) throw new Fail('no such community');
    const pg = pageOf(kindPosts('talk').filter((p) => p.community_id === c.id).sort(sorts.new), b.page);
    return ok({paging: pg.paging, data: {communityId: c.id, plate: c.plate, postInfo: pg.items.map(talkInfo)}});
  },

  // ----- H5 game ranking -----
  '/storeapi/h5game/rankV5'(b) {
    const v = who(b.token) || who(b.device_token), list = scores.slice().sort((x, y) => y.score - x.score);
    const mine = v ? list.findIndex((s) => s.key === v.key) : -1;
    return ok({game_name: D.h5game.game_name, url: url(D.h5game.url), rankList: list.slice(0, 20).map(rankEntry),
      me: mine < 0 ? [] : [rankEntry(list[mine], mine)]});
  },
  '/storeapi/h5game/configure'() {
    const h = D.h5game;
    return ok({data: {hint: h.hint, game_id: h.game_id, img1: url(h.img1), img2: url(h.img2), new_game_photo: h.new_game_photo.map(url)}});
  },
  '/storeapi/h5game/inheritRankV2': inheritRank,
  [M + 'h5game/inheritRankV2']: inheritRank,

  // ----- report-only statistics -----
  [M + 'public/install']: count,
  [M + 'public/gameInstallCompleted']: count,
  [M + 'public/gameDownloadCompleted']: count,
  [M + 'public/gameShare']: count,
  [M + 'game/downloadSpeed']: count,
  [M + 'public/businessClick']: count,
  '/storeapi/statistics/emailClick': count,
  '/dotting/download-wifi.json': count,
  '/dotting/search-download-wifi.json': count,
  '/dotting/install-wifi.json': count,
  '/dotting/game-install-completed-wifi.json': count,
};

function album(b, type) {
  const a = D.albums.find((x) => x.id === num(b.albumId) && x.type === type);
  if (!a) throw new Fail('no such album');
  // paged as the other game lists: AlbumDetailActivity asks for the next page at the list's end
  return gamePage(a.games.map(gameById), b.page, who(b.token), 10, {albumPicture: url(a.picture)});
}
function download(b) {
  const g = findGame(b), d = who(b.token);
  g.downloads++;
  g.week++;
  if (d) S(d.key).downloaded.add(g.pkg);
  return ok();
}
function postCommentPage(b) {
  const post = postById(b.post_id), v = who(b.token);
  if (!post) throw new Fail('no such post');
  const pg = pageOf(threads(postComments.filter((c) => c.post_id === post.id)), b.page);
  return ok({paging: pg.paging, commentList: pg.items.map((t) => t.map((c) => commentRow(c, v, post)))});
}
function defaultCommunity(b) {
  const v = who(b.token), mine = v ? [...S(v.key).communities] : [];
  const c = communityById(mine[0]) || communities[0];
  return ok({data: {icon: c.icon, name: c.plate, community_id: String(c.id)}});
}
function newsRow(n) {
  return {id: String(n.id), type: n.type, title: n.title, alt: n.alt, img: url(n.img),
    create_time: fmt(n.time), view: String(n.view), content: n.content};
}

// ---------- HTTP ----------
function parseMultipart(raw, type) {
  const boundary = '--' + (type.match(/boundary=(?:"([^"]+)"|([^;]+))/) || []).slice(1).find(Boolean);
  const out = {};
  let at = raw.indexOf(boundary);
  while (at >= 0) {
    const start = at + boundary.length + 2;
    const next = raw.indexOf(boundary, start);
    if (next < 0) break;
    const part = raw.slice(start, next - 2);
    const split = part.indexOf('\r\n\r\n');
    const head = part.slice(0, split).toString('utf8'), data = part.slice(split + 4);
    const name = (head.match(/name="([^"]*)"/) || [])[1];
    const filename = (head.match(/filename="([^"]*)"/) || [])[1];
    if (name) out[name] = filename !== undefined ? {filename, data} : data.toString('utf8');
    at = next;
  }
  return out;
}
function parseBody(req, raw) {
  const type = req.headers['content-type'] || '';
  if (type.startsWith('multipart/form-data')) return parseMultipart(raw, type);
  if (type.startsWith('application/x-www-form-urlencoded')) return Object.fromEntries(new URLSearchParams(raw.toString('utf8')));
  try { return JSON.parse(raw.toString('utf8') || '{}') || {}; } catch (e) { return {}; }
}
const TYPES = {'.apk': 'application/vnd.android.package-archive', '.zip': 'application/zip',
  '.png': 'image/png', '.gif': 'image/gif', '.jpg': 'image/jpeg', '.html': 'text/html'};
function serveFile(req, res, file) {
  const total = fs.statSync(file).size;
  const m = /^bytes=(\d*)-(\d*)$/.exec(req.headers.range || '');
  let start = 0, end = total - 1;
  const head = {'Content-Type': TYPES[path.extname(file)] || 'application/octet-stream', 'Accept-Ranges': 'bytes'};
  if (m && (m[1] || m[2])) {
    start = m[1] ? num(m[1]) : Math.max(0, total - num(m[2]));
    end = m[1] && m[2] ? Math.min(num(m[2]), total - 1) : total - 1;
    if (start >= total || start > end) {
      res.writeHead(416, {'Content-Range': 'bytes */' + total});
      return res.end();
    }
    head['Content-Range'] = 'bytes ' + start + '-' + end + '/' + total;
  }
  head['Content-Length'] = end - start + 1;
  res.writeHead(head['Content-Range'] ? 206 : 200, head);
  if (req.method === 'HEAD' || total === 0) return res.end();
  fs.createReadStream(file, {start, end}).pipe(res);
}
function staticFile(p) {
  const m = /^\/(files|uploads)\/(.+)$/.exec(p);
  if (!m) return null;
  const root = m[1] === 'files' ? FILE_DIR : UPLOAD_DIR;
  const file = path.join(root, path.normalize(decodeURIComponent(m[2])).replace(/^(\.\.[/\\])+/, ''));
  return file.startsWith(root) && fs.existsSync(file) && fs.statSync(file).isFile() ? file : null;
}

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const u = new URL(req.url.replace(/^\/+/, '/'), 'http://x');
    const p = u.pathname.replace(/\/{2,}/g, '/').replace(/(.)\/$/, '$1');
    const file = (req.method === 'GET' || req.method === 'HEAD') && staticFile(p);
    if (file) return serveFile(req, res, file);
    const route = routes[p];
    let status = 200, out;
    if (!route) {
      status = 404;
      out = {error: '404', msg: 'no such path ' + p};
    } else {
      const body = Object.assign(Object.fromEntries(u.searchParams), parseBody(req, Buffer.concat(chunks)));
      try {
        out = route(body);
      } catch (e) {
        if (!(e instanceof Fail)) console.error(e);
        out = e instanceof Fail ? {error: e.error, msg: e.msg} : {error: '500', msg: String(e.message)};
      }
    }
    setTimeout(() => res.writeHead(status, {'Content-Type': 'application/json; charset=utf-8'}).end(JSON.stringify(out)), late);
  });
});

const port = parseInt(process.argv[2], 10) || 8080;
const late = num(process.argv[3]);
server.listen(port, '127.0.0.1', () => console.log('listening on ' + port));
process.on('exit', () => fs.rmSync(UPLOAD_DIR, {recursive: true, force: true}));
['SIGINT', 'SIGTERM'].forEach((s) => process.on(s, () => process.exit(0)));
